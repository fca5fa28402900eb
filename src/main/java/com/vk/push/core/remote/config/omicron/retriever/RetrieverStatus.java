/*
 * The three outcomes a retriever can report: success, not modified, or error.
 */
package com.vk.push.core.remote.config.omicron.retriever;

public enum RetrieverStatus {
    SUCCESS,
    NOT_MODIFIED,
    ERROR
}
