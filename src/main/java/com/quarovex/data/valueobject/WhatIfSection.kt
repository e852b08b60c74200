/*
 * A Gson-mapped group of WhatIfTopic entries for a catalog list, where it acts as its own value
 * and parent and hands out its topics as children. The list-diff hooks key items by title alone,
 * while equals and hashCode cover both title and topics.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName
import catalog.CatalogGroupItem
import catalog.CatalogGroupListItem
import catalog.CatalogListItem

class WhatIfSection (
        @SerializedName("title") val title: String,
        @SerializedName("topics") private val topics: List<WhatIfTopic>
): CatalogGroupItem, CatalogGroupListItem {

        override fun areItemsTheSame(other: CatalogListItem): Boolean {
                if (other is CatalogGroupListItem) {
                        (other.value as WhatIfSection?)?.let {
                                // A null value on the other item skips this return and yields
                                // false.
                                return title == it.title
                        }
                }
                return false
        }

        override fun areContentsTheSame(other: CatalogListItem): Boolean {
                // Always true, so a section already matched by title is never treated as changed,
                // even if its topics differ.
                return true
        }

        override fun getChangePayload(oldItem: CatalogListItem, newItem: CatalogListItem): Any? {
                return null
        }

        override fun getValue(): Any {
                return this
        }

        override fun getParent(): CatalogGroupListItem {
                return this
        }

        override fun getChildren(): List<WhatIfTopic> {
                return topics
        }

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is com.quarovex.data.valueobject.WhatIfSection) return false

                if (title != other.title) return false
                // List equality is element-wise, so it relies on WhatIfTopic.equals comparing id
                // and name.
                if (topics != other.topics) return false

                return true
        }

        override fun hashCode(): Int {
                var result = title.hashCode()
                result = 31 * result + topics.hashCode()
                return result
        }

        override fun toString(): String {
                return "WhatIfSection(title=$title, topics=$topics)"
        }
}
