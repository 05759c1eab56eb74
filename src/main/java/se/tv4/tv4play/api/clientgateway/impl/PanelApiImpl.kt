/*
 * Loads one page of a panel by id, offset and limit with a single PagePanelQuery and turns the
 * gateway's panel into a domain Panel. The response panel exposes one nullable field per panel
 * kind. The first non-null field in a fixed order picks the mapper, and continue-watching panels
 * are assembled inline. A null panel, or one where no known field is set, ends in a logged
 * RemoteApiException, and network errors are converted to the remote API exception type.
 */
package se.tv4.tv4play.api.clientgateway.impl

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import se.tv4.tv4play.api.clientgateway.PanelApi
import se.tv4.tv4play.api.clientgateway.impl.mappers.toClipsPanel
import se.tv4.tv4play.api.clientgateway.impl.mappers.toContinueWatchingItem
import se.tv4.tv4play.api.clientgateway.impl.mappers.toEpisodesPanel
import se.tv4.tv4play.api.clientgateway.impl.mappers.toLivePanel
import se.tv4.tv4play.api.clientgateway.impl.mappers.toMediaPanel
import se.tv4.tv4play.api.clientgateway.impl.mappers.toPaginationFromPageInfo
import se.tv4.tv4play.api.clientgateway.impl.mappers.toPagesPanel
import se.tv4.tv4play.api.clientgateway.impl.mappers.toSportEventsPanel
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.api.util.getDataOrThrow
import se.tv4.tv4play.api.util.logRemoteApiException
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingContent
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingPanel
import se.tv4.tv4play.domain.model.content.panel.Panel
import se.tv4.tv4play.gatewayapi.graphql.PagePanelQuery

/**
 * [PanelApi] 구현체.
 *
 * 응답의 [PagePanelQuery.Panel] 이 실제로 담고 있는 주입식(variant) 필드에 따라
 * 적절한 도메인 변형으로 매핑한다.
 * 인식되지 않은 variant 이면 [RemoteApiException] 을 던진다.
 */
public class PanelApiImpl(
  private val apolloClient: ApolloClient,
) : PanelApi {
  override suspend fun fetchPaginatedPanel(
    panelId: String,
    offset: Int,
    limit: Int,
  ): Panel {
    val response =
      try {
        // An ApolloException thrown during execution is rethrown through toRemoteApiException.
        apolloClient.query(PagePanelQuery(panelId, offset, limit)).execute()
      } catch (exception: ApolloException) {
        throw exception.toRemoteApiException()
      }
    val panelDto = response.getDataOrThrow().panel
    // The check order matters only when several fields are set. For example, a panel carrying both
    // mediaPanel and clipsPanel is mapped as a media panel.
    val panel =
      (
        panelDto?.mediaPanel?.let { toMediaPanel(it) }
          ?: panelDto?.clipsPanel?.let { toClipsPanel(it) }
          ?: panelDto?.episodesPanel?.let { toEpisodesPanel(it) }
          ?: panelDto?.livePanel?.let { toLivePanel(it) }
          ?: panelDto?.sportEventPanel?.let { toSportEventsPanel(it) }
          ?: panelDto?.pagePanel?.let { toPagesPanel(it) }
          ?: panelDto?.continueWatchingPanel?.let {
            // Items and page info are mapped separately, so the pagination reflects the gateway's
            // page info rather than the number of items.
            ContinueWatchingPanel(
              it.id,
              it.title,
              ContinueWatchingContent(
                it.content.items.map { it.continueWatchingItem.toContinueWatchingItem() },
                it.content.pageInfo.pageInfo.toPaginationFromPageInfo(),
              ),
            )
          }
      )
        ?: throw RemoteApiException(
          "Empty panel for panelId $panelId",
        ).also { it.logRemoteApiException() }
    return panel
  }
}
