/*
 * Three states a job reports through McdJobStatus: running, done or failed.
 */
package com.obrolio.core.data.mcd.model

enum class McdJobState { Running, Done, Failed }
