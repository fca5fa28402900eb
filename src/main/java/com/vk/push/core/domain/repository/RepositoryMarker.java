/*
 * Declares no members; its only use is as a type that classes implement.
 */
package com.vk.push.core.domain.repository;

public interface RepositoryMarker {
}
