package com.quarovex.saas.data.sync.entity;

import android.content.ContentValues;

/**
 * A record synced with the server and kept in the local database: its server version (null when
 * changed locally) and its row.
 */
public interface Syncable {

    Long getVersion();

    ContentValues toContentValues();
}
