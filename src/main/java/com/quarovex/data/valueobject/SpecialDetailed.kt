/*
 * Holds one detailed special as Gson parses it from a list response, and prepares it for display
 * and list diffing. Readers get blocks through nonEmptyBlocks, which keeps only typed blocks with
 * a non-empty name. applyCityCode rewrites HTML block text in place before display.
 * buildAuthorInfo joins the author fields into one styled text, and toSpecial reduces the object
 * to its id and favorite flag.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName
import android.text.SpannableStringBuilder
import app.items.DiffItem
import com.quarovex.data.api.base.JsonListElement

@JsonListElement(name = "list")
class SpecialDetailed : DiffItem {

    @SerializedName("id")
    var id: Long = 0
        private set

    @SerializedName("code")
    private var code: String? = null

    @SerializedName("title")
    var name: String? = null
        private set

    @SerializedName("detail_image_url")
    var detailImageUrl: String? = null
        private set

    @SerializedName("detail_image_ratio")
    var detailImageRatio: Double? = null
        private set

    @SerializedName("detail_descr_under")
    private var detailDescrUnder: String? = null

    @SerializedName("is_favorite")
    var isFavorite = false

    @SerializedName("author_name")
    private var authorName: String? = null

    @SerializedName("author_description")
    private var authorDescription: String? = null

    @SerializedName("author_photo_url")
    var authorPhotoUrl: String? = null
        private set

    @SerializedName("share_url")
    var shareUrl: String? = null
        private set

    /**
     * Gson sets this by reflection; if the response had no blocks, nonEmptyBlocks and
     * applyCityCode throw UninitializedPropertyAccessException on reading it.
     */
    @SerializedName("blocks")
    lateinit var blocks: List<SpecialBlock>
        private set

    @SerializedName("podcast")
    var podcast: Podcast? = null
        private set

    /**
     * Builds a new list on every read, so changing the result leaves blocks untouched; a typed
     * block whose name is "" or null is still dropped.
     */
    val nonEmptyBlocks: ArrayList<SpecialBlock>
        get() {
            val blocks = ArrayList<SpecialBlock>()
            for (block in this.blocks) {
                if (block.type != null && !block.name.isNullOrEmpty()) {
                    blocks.add(block)
                }
            }
            return blocks
        }

    /**
     * Name "A" with description "B" yields "A,\nB", and a description alone yields ",\nB"; when
     * both are null or empty the result is null, not an empty builder.
     */
    fun buildAuthorInfo(): SpannableStringBuilder? {
        val info = SpannableStringBuilder()
        val name = authorName
        if (!name.isNullOrEmpty()) {
            info.append(name)
        }
        val description = authorDescription
        if (!description.isNullOrEmpty()) {
            info.append(",\n")
            info.append(description)
        }
        return if (info.isNotEmpty()) info else null
    }

    fun toSpecial(): Special {
        return Special(id, isFavorite)
    }

    // Substitutes the city code for the #city# placeholder in the HTML blocks
    fun applyCityCode(code: String) {
        // Edits the block value objects themselves, so every holder of these blocks sees the city
        // code; a repeat call finds no placeholder left unless code itself contains it.
        val htmlBlocks = ArrayList<SpecialBlock>()
        for (block in blocks) {
            if (block.type === SpecialBlockType.HTML) {
                htmlBlocks.add(block)
            }
        }
        for (block in htmlBlocks) {
            block.value.html = block.value.html?.let { it.replace("#city#", code) }
        }
    }

    override fun areItemsTheSame(other: DiffItem): Boolean {
        other as SpecialDetailed
        return id == other.id
    }

    /**
     * Only the favorite flag is compared, so changes to any other field do not mark the item as
     * changed.
     */
    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as SpecialDetailed
        return isFavorite == other.isFavorite
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as SpecialDetailed
        newItem as SpecialDetailed
        return null
    }
}
