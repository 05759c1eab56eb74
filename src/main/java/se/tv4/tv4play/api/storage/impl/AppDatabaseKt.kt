/*
 * Room migrations from schema version 3 up to 7, each running one SQL statement when an older
 * database is opened; JvmName makes the Java-facing class AppDatabaseKt rather than
 * AppDatabaseKtKt.
 */
@file:JvmName("AppDatabaseKt")

package se.tv4.tv4play.api.storage.impl

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each Migration names its start and end versions, and Room chains them, so a version 3 database
 * reaches 7 through all four steps.
 */
val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE menu_items")
    }
}

val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE elimination_poll")
    }
}

val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The columns and the composite primary key must match the OfflineMetadata entity exactly,
        // or Room's schema check after migrating fails.
        database.execSQL("CREATE TABLE IF NOT EXISTS `offline_metadata` (`asset_id` TEXT NOT NULL,`program_id` TEXT NOT NULL,`user_id` TEXT NOT NULL," +
                "`profile_id` TEXT NOT NULL,`profile_name` TEXT NOT NULL,`profile_image` TEXT NOT NULL," +
                "`program_title` TEXT NOT NULL,`program_image` TEXT NOT NULL,`title` TEXT NOT NULL," +
                "`description` TEXT NOT NULL,`duration_ms` INTEGER NOT NULL,`duration_readable` TEXT NOT NULL," +
                "`progress_ms` INTEGER NOT NULL,`image_url` TEXT NOT NULL,`episode_number` INTEGER NOT NULL," +
                "`season_title` TEXT NOT NULL,`asset_type` INTEGER NOT NULL,`child_content` INTEGER NOT NULL," +
                "`youbora_video_category` TEXT NOT NULL,`youbora_video_id` TEXT NOT NULL," +
                "`youbora_video_title` TEXT NOT NULL,PRIMARY KEY (asset_id, user_id, profile_id))")
    }
}

val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // SQLite requires a default for an added NOT NULL column, and DEFAULT 0 fills
        // pre_download_state in rows already stored.
        db.execSQL("ALTER TABLE 'offline_metadata' ADD COLUMN 'pre_download_state' INTEGER NOT NULL DEFAULT 0")
    }
}
