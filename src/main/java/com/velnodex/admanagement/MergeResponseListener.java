/*
 * Handles two kinds of asynchronous results, chosen by kind. With 0, target is a VOD session and
 * the event carries the HTTP response for a placeholder ad break, as sent by
 * PartialVmapResolveTask. The body is parsed, and each linear placeholder, meaning a break whose
 * adTagUri is non-null, is filled from the parsed break with the same start position. Observers
 * then get an analytic update if every placeholder was filled, and UNRESOLVED_BREAK otherwise. Any
 * other kind treats target as an Advert and stores the string form of the event payload under
 * REASON.
 */
package com.velnodex.admanagement;

import com.velnodex.admanagement.internal.AnalyticPayload;
import com.velnodex.admanagement.net.HttpResponse;
import com.velnodex.admanagement.util.YoLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class MergeResponseListener implements EventListener
{
    public final int kind;
    public final Object target;

    public MergeResponseListener(Object target, int kind)
    {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onEvent(Event event)
    {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                Pattern pattern = SessionVOD.PROTOCOL_PATTERN;
                Session vod = (SessionVOD) target;
                HttpResponse netResponse = (HttpResponse) event.payload;
                boolean success = netResponse.isSuccess();
                // An unresolved-break error is added here only when reports has no observers to
                // receive the session error.
                SessionErrors errors = vod.unresolvedBreakErrors;
                ReportsManager reports = vod.reportsManager;
                if (success) {
                    AnalyticPayload payload = AnalyticParser.parse(netResponse.getContent(), false, vod);
                    if (!vod.parsingErrors.errors.isEmpty()) {
                        reports.onSessionError(AnalyticEventObserver.SessionError.PARSING_ERROR, vod);
                    }
                    // A null payload skips the merge and falls through to the failure path below.
                    if (payload != null) {
                        // allFilled stays true only if every placeholder, meaning a break with a non-null
                        // adTagUri, is filled.
                        boolean allFilled = true;
                        int index = 0;
                        while (true) {
                            // The list is read again on each pass, so the bound follows
                            // vod.linearBreaks at every step.
                            List adBreaks = vod.linearBreaks;
                            if (index >= adBreaks.size()) {
                                break;
                            }
                            AdBreak placeholder = (AdBreak) adBreaks.get(index);
                            if (placeholder.adTagUri != null) {
                                // Fill the placeholder from the resolved break at the same position
                                for (AdBreak resolved : (List<AdBreak>) payload.linearAdBreaks) {
                                    // Matching needs an exact equal startPosition, and the first
                                    // matching resolved break wins.
                                    if (resolved.startPosition != placeholder.startPosition) {
                                        continue;
                                    }
                                    // Copied into a new list, so later changes to the
                                    // placeholder's adverts do not touch the parsed break's list.
                                    placeholder.adverts = new ArrayList<>(Collections.unmodifiableList(resolved.adverts));
                                    placeholder.duration = resolved.duration;
                                    placeholder.breakId = resolved.breakId;
                                    Map trackingEvents = placeholder.trackingReports;
                                    // Tracking from the parsed break is taken only when the
                                    // placeholder has none of its own.
                                    if (trackingEvents == null || trackingEvents.isEmpty()) {
                                        placeholder.trackingReports = resolved.trackingReports;
                                    }
                                    // A null adTagUri marks the break as filled, so later passes
                                    // and later responses leave it alone.
                                    placeholder.adTagUri = null;
                                    break;
                                }
                                // With no match the adTagUri stays set, which clears allFilled.
                                if (((AdBreak) adBreaks.get(index)).adTagUri != null) {
                                    allFilled = false;
                                }
                            }
                            index = index + 1;
                        }
                        if (!allFilled) {
                            Constant.callerLocation();
                            YoLog.logMessage("At least one placeholder ad break was not fulfilled");
                        }
                        // If the session has no placeholders at all, allFilled stays true and an
                        // update is still delivered.
                        if (allFilled) {
                            reports.onAnalyticUpdate(vod);
                            return;
                        }
                    }
                    // Reached when the payload is null or some placeholder stayed unfilled.
                    Constant.callerLocation();
                    YoLog.logMessage("Merging into placeholder ad break(s) failed");
                    reports.onSessionError(AnalyticEventObserver.SessionError.UNRESOLVED_BREAK, vod);
                    if (reports.observers.isEmpty()) {
                        errors.add(new UnresolvedBreakErrors.Error());
                    }
                } else {
                    // A failed HTTP response is reported the same way, without parsing the body.
                    reports.onSessionError(AnalyticEventObserver.SessionError.UNRESOLVED_BREAK, vod);
                    if (reports.observers.isEmpty()) {
                        errors.add(new UnresolvedBreakErrors.Error());
                    }
                }
                return;
            }
            default: {
                int unset = Advert.UNSET;
                Advert advert = (Advert) target;
                // String.valueOf turns a null payload into the text "null" instead of throwing.
                String reason = String.valueOf(event.payload);
                advert.attributes.put("REASON", reason);
                return;
            }
        }
    }
}
