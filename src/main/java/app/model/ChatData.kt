/*
 * Wraps a list of chat messages with an isBlock flag, read from JSON.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ChatData(

        @SerializedName("chat") val chat: List<Chat>,
        @SerializedName("isBlock") val isBlock: Boolean
)
