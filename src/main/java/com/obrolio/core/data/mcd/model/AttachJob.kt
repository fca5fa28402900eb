/*
 * Pairs a job identifier with an mcd id that may be null.
 */
package com.obrolio.core.data.mcd.model

data class AttachJob(val jobId: String, val mcdId: String?)
