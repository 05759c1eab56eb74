/*
 * Pairs an optional program header with its offline items.
 */
package se.tv4.tv4play.ui.common.offline

import se.tv4.tv4play.domain.model.content.offline.OfflineItem

data class OfflineContent(val programHeader: ProgramHeader?, val items: List<OfflineItem>)
