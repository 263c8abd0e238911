package app.model

import com.google.gson.annotations.SerializedName

/**
 * Response envelope of the order chat; data holds the messages and the blocked flag.
 */
data class ReportProblemResult(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: ChatData,
    @SerializedName("message") val message: String
)
