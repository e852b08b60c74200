/*
 * Holds a question and answer pair with an id, mapped by Gson. Diffed lists match entries by id
 * and always treat their content as changed.
 */
package com.quarovex.data.valueobject

import app.items.DiffItem
import com.google.gson.annotations.SerializedName

data class Question(
    @SerializedName("question") val question: String,
    @SerializedName("id") val id: Long,
    @SerializedName("answer") val answer: String,
) : DiffItem {
    override fun areItemsTheSame(other: DiffItem): Boolean {
        other as Question
        return id == other.id
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as Question
        // Always returning false means every question matched by id is rebound, even when its text
        // and answer are unchanged.
        return false
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as Question
        newItem as Question
        return null
    }

    override fun hashCode(): Int {
        // Combines id, question and answer with multiplier 31; the generated equals compares the
        // same three fields, so equal questions get equal hashes.
        return (id.hashCode() * 31 + question.hashCode()) * 31 + answer.hashCode()
    }

    override fun toString(): String {
        // Lists id first, unlike the declared field order.
        return "Question(id=$id, question=$question, answer=$answer)"
    }
}
