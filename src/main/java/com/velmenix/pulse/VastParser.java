/*
 * Turns a JSON-encoded ad session into a Session tree: insertion points become ItemList objects,
 * slots become AdPod objects and ads become Ad objects, and any branch that fails validation is
 * dropped. parseSession drives the walk and picks a builder for each ad by its shape. It uses
 * parseImpressionOnlyAd when there are no creatives, parseInlineAd for inline or wrapper ads
 * carried inside an adParameters JSON string, a passback Ad whose companions are the inner ads,
 * and parseUnsupportedAd for spot selectors and unknown formats. The helpers share the logger
 * field for warnings and read ad-level settings through getAdInfo and applyAdAttributes. Most bad
 * input is logged and skipped, but a handful of checks in parseSession throw PulseException and
 * abort the whole parse.
 */
package com.velmenix.pulse;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no parse state other than logger. Every method reads its input only from its JSONObject
 * and String arguments, so repeated calls on one instance do not affect each other.
 */
final class VastParser {
    /**
     * Receives every warning as a LogItem with source AD and event WARNING. Every use of it checks
     * for null first, so leaving it null silences warnings without changing what gets parsed.
     */
    public LogDispatcher logger;

    /**
     * Builds a Session from JSON text or throws PulseException. The session needs a "tid" and at
     * least one insertion point that yields an ItemList. Each ItemList needs parsed conditions and
     * at least one AdPod, and each AdPod needs at least one Ad. Problems below the session level
     * are logged and the affected branch is dropped, so a session with one good ad among many
     * broken ones still parses. Whole-session failures use code 13, while structural gaps use 14.
     */
    public final Session parseSession(String xml) {
        try {
            JSONObject root;
            try {
                // The input must be a single JSON object. A syntax error, or a top-level array, is
                // reported as a code 13 PulseException rather than leaking a JSONException.
                root = new JSONObject(xml);
            } catch (JSONException e) {
                throw new PulseException(13, 0, "Failed to parse session due to invalid JSON.");
            }

            Session newSession = new Session();
            // A null result means the id is missing or unreadable, which is fatal. The language
            // below may be absent without failing the session.
            String id = Utils2.getStringOrLog("tid", "Session has no id.", root);
            if (id == null) {
                throw new PulseException(13, 0, "Session has no id.");
            }
            String lang = Utils2.getStringOrLog("lang", "Session has no language.", root);
            long ts = root.optLong("ts", 0);
            long now = System.currentTimeMillis();
            // Session-level tracking URLs are attached straight to newSession. A missing
            // trackingEvents block just leaves its tracker empty and is not an error.
            parseTrackingEvents(root, newSession);

            // A missing list and an empty list fail the same way, with code 14, before any
            // insertion point is examined.
            JSONArray insertionPoints = Utils2.getJsonArrayOrLog("insertionPoint", "Session has no insertion points.", root);
            if (insertionPoints == null || insertionPoints.length() == 0) {
                throw new PulseException(14, 0, "Session has no insertion points.");
            }
            // Collects one ItemList per surviving insertion point. A dropped point leaves no
            // placeholder, so positions in this list need not match positions in the JSON array.
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < insertionPoints.length(); i++) {
                JSONObject insertionPointData = Utils2.getJsonObjectAt(insertionPoints, i, "Insertion point list contains invalid value.");
                // This local copy shadows the field for the rest of the iteration; both refer to
                // the same dispatcher.
                LogDispatcher logger = this.logger;
                ItemList itemList = new ItemList();
                // Despite its name, this variable holds the "conditions" object, which is the
                // parent of the "condition" array that parseConditions reads.
                JSONObject insertionPoint = Utils2.getJsonObjectOrLog("conditions", "Insertion point has no conditions.", insertionPointData);
                if (insertionPoint != null) {
                    ArrayList conditionList = new ArrayList();
                    try {
                        // A PulseException from parseConditions, such as a missing condition array
                        // or an unsupported operator, is downgraded to a warning. conditionList
                        // then stays empty and the check below drops the insertion point.
                        conditionList = parseConditions(insertionPoint, "Insertion point");
                    } catch (PulseException e) {
                        if (logger != null) {
                            Error error = new Error("Core", 14, e.getMessage());
                            logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                        }
                    }
                    // Conditions act only as a gate here. An insertion point without a single
                    // valid condition contributes nothing, whatever its slots contain.
                    if (!conditionList.isEmpty()) {
                        AdPod adPod;
                        Ad ad;
                        // Slots are read from the insertion point itself, not from its conditions
                        // object. A missing slot array leaves slots empty, which drops the
                        // insertion point.
                        JSONArray slot = Utils2.getJsonArrayOrLog("slot", "Insertion point has no slots.", insertionPointData);
                        ArrayList slots = new ArrayList();
                        if (slot != null) {
                            for (int j = 0; j < slot.length(); j++) {
                                JSONObject slotData = Utils2.getJsonObjectAt(slot, j, "Slot list contains invalid value.");
                                // Each slot must carry a "vast" object. Without it, adPod is set
                                // to null further down and the slot is skipped.
                                JSONObject vast = Utils2.getJsonObjectOrLog("vast", "Slot has no VAST root.", slotData);
                                if (vast != null) {
                                    // The AdPod is created even when the ad array is missing, so
                                    // its tracking events are still parsed. It is discarded
                                    // afterwards if no Ad survives.
                                    JSONArray adWrappers = Utils2.getJsonArrayOrLog("ad", "Slot has no ads.", vast);
                                    adPod = new AdPod();
                                    // Pod tracking events come from the slot object that sits
                                    // beside "vast", not from inside the VAST root.
                                    parseTrackingEvents(slotData, adPod);
                                    ArrayList adList = new ArrayList();
                                    if (adWrappers != null) {
                                        for (int k = 0; k < adWrappers.length(); k++) {
                                            JSONObject wrapperData = Utils2.getJsonObjectAt(adWrappers, k, "Ad list contains invalid value.");
                                            if (wrapperData != null) {
                                                // Only "inLine" is accepted at this level. A
                                                // top-level "wrapper" has no branch here and becomes
                                                // a null ad.
                                                JSONObject inlineOrWrapper = Utils2.getJsonObjectOrLog("inLine", "Ad has no inLine data.", wrapperData);
                                                if (inlineOrWrapper != null) {
                                                    // Decision tree for one ad. With no creatives
                                                    // object, the ad is built from impressions alone.
                                                    // Otherwise only the first creative is inspected,
                                                    // and whether it has a linear or a nonLinearAds
                                                    // child decides how the inner ads in adParameters
                                                    // are handled.
                                                    if (inlineOrWrapper.optJSONObject("creatives") == null) {
                                                        ad = parseImpressionOnlyAd(inlineOrWrapper);
                                                    } else {
                                                        // This branch runs only when "creatives" exists, so
                                                        // the second optJSONObject call returns the same
                                                        // object that was tested above.
                                                        JSONArray creativesList = Utils2.getJsonArrayOrLog("creative", "Creative root has no creatives.", inlineOrWrapper.optJSONObject("creatives"));
                                                        if (creativesList == null || creativesList.length() == 0) {
                                                            if (logger != null) {
                                                                Error error = new Error("Core", 14, "Creatives list is empty.");
                                                                logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                                                            }
                                                            ad = null;
                                                        } else {
                                                            // Only index 0 is used. Any further creatives in
                                                            // this outer list are ignored at this level.
                                                            JSONObject creativesObject = Utils2.getJsonObjectAt(creativesList, 0,
                                                                    "Creatives list contains invalid value.");
                                                            if (creativesObject == null) {
                                                                ad = null;
                                                            } else {
                                                                // Linear is checked first. When a creative has both
                                                                // linear and nonLinearAds, the nonlinear part is
                                                                // never reached here.
                                                                JSONObject linearData = creativesObject.optJSONObject("linear");
                                                                if (linearData == null) {
                                                                    // Nonlinear path: the first nonLinear entry must
                                                                    // carry adParameters with inner ads, and the first
                                                                    // inner ad becomes the Ad through parseInlineAd.
                                                                    JSONObject nonlinearAds = creativesObject.optJSONObject("nonLinearAds");
                                                                    if (nonlinearAds == null) {
                                                                        if (logger != null) {
                                                                            Error error = new Error("Core", 14, "First creative has no linear or nonLinear.");
                                                                            logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                                                                        }
                                                                        ad = null;
                                                                    } else {
                                                                        JSONArray nonlinearList = Utils2.getJsonArrayOrLog("nonLinear", "Nonlinear container has no nonlinar list.", nonlinearAds);
                                                                        if (nonlinearList == null || nonlinearList.length() == 0) {
                                                                            if (logger != null) {
                                                                                Error error = new Error("Core", 14, "Nonlinear list is empty.");
                                                                                logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                                                                            }
                                                                            ad = null;
                                                                        } else {
                                                                            JSONObject firstNonlinearData = Utils2.getJsonObjectAt(nonlinearList, 0,
                                                                                    "Nonlinear list contains invalid value.");
                                                                            if (firstNonlinearData == null) {
                                                                                ad = null;
                                                                            } else {
                                                                                // parseAdParameters returns null for a missing,
                                                                                // malformed or empty ad list. A null here ends the
                                                                                // nonlinear path without any extra warning from this
                                                                                // method.
                                                                                JSONArray adParameters = parseAdParameters(firstNonlinearData);
                                                                                if (adParameters == null) {
                                                                                    ad = null;
                                                                                } else {
                                                                                    Utils2.getJsonObjectAt(adParameters, 0, "Nonlinear ad has 0 valid inner ads.");
                                                                                    JSONArray innerAdParameters = parseAdParameters(firstNonlinearData);
                                                                                    if (innerAdParameters == null) {
                                                                                        ad = null;
                                                                                    } else {
                                                                                        // This object comes from the decoded adParameters
                                                                                        // JSON. It must carry its own "id" and its own
                                                                                        // inLine or wrapper object for parseInlineAd to
                                                                                        // accept it.
                                                                                        JSONObject firstInnerAd = Utils2.getJsonObjectAt(innerAdParameters, 0, "Ad has 0 valid inner ads.");
                                                                                        if (firstInnerAd == null) {
                                                                                            ad = null;
                                                                                        } else {
                                                                                            ad = parseInlineAd(firstInnerAd);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                } else {
                                                                    // Linear path: the media file list decides between a
                                                                    // passback, when there are no media files, and a
                                                                    // single inner ad chosen by the first media file.
                                                                    JSONObject mediaFiles = Utils2.getJsonObjectOrLog("mediaFiles", "Linear/nonlinear has no media files root.", linearData);
                                                                    if (mediaFiles == null) {
                                                                        ad = null;
                                                                    } else {
                                                                        JSONArray mediaFileList = Utils2.getJsonArrayOrLog("mediaFile", "Media files root has no media files list.", mediaFiles);
                                                                        // An empty list counts the same as a missing one, so
                                                                        // a mediaFiles root holding "mediaFile": [] goes
                                                                        // down the passback branch.
                                                                        if (mediaFileList == null || mediaFileList.length() == 0) {
                                                                            // Passback: the linear creative wraps a list of inner ads
                                                                            JSONObject creatives = inlineOrWrapper.optJSONObject("creatives");
                                                                            if (creatives == null) {
                                                                                ad = null;
                                                                            } else {
                                                                                JSONArray creativeList = Utils2.getJsonArrayOrLog("creative", "Creative root has no creatives.", creatives);
                                                                                if (creativeList == null) {
                                                                                    ad = null;
                                                                                } else if (creativeList.length() == 0) {
                                                                                    if (logger != null) {
                                                                                        Error error = new Error("Core", 14, "Creatives list is empty.");
                                                                                        logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                                                                                    }
                                                                                    ad = null;
                                                                                } else {
                                                                                    JSONObject creative = Utils2.getJsonObjectAt(creativeList, 0, "Creatives list contains invalid value.");
                                                                                    if (creative == null) {
                                                                                        ad = null;
                                                                                    } else {
                                                                                        // Only the first creative's linear object is read.
                                                                                        // Its adParameters hold every inner ad of the
                                                                                        // passback.
                                                                                        JSONObject innerLinearData = creative.optJSONObject("linear");
                                                                                        if (innerLinearData == null) {
                                                                                            ad = null;
                                                                                        } else {
                                                                                            // innerAdList is the "ad" array decoded from the
                                                                                            // adParameters string. parseAdParameters has already
                                                                                            // confirmed that it is non-empty.
                                                                                            JSONArray innerAdList = parseAdParameters(innerLinearData);
                                                                                            if (innerAdList == null) {
                                                                                                ad = null;
                                                                                            } else {
                                                                                                ArrayList innerAds = new ArrayList();
                                                                                                // Sum of the durations of inner ads built by
                                                                                                // parseInlineAd; impression-only inner ads add
                                                                                                // nothing. For example, two inline inner ads lasting
                                                                                                // 10 and 15 give 25.
                                                                                                float totalDuration = 0;
                                                                                                // Set when any inner ad comes back inactive. The
                                                                                                // passback Ad is then marked inactive as a whole.
                                                                                                boolean passback = false;
                                                                                                // Overwritten on every pass, so after the loop it
                                                                                                // reflects only the last entry examined.
                                                                                                boolean isWrapper = false;
                                                                                                // A single non-object entry anywhere in the list
                                                                                                // rejects the whole passback. By contrast, entries
                                                                                                // that have neither inLine nor wrapper are simply
                                                                                                // skipped.
                                                                                                boolean invalidInnerAd = false;
                                                                                                for (int l = 0; l < innerAdList.length(); l++) {
                                                                                                    JSONObject innerAdData = Utils2.getJsonObjectAt(innerAdList, l, "Inner ad list has invalid data.");
                                                                                                    if (innerAdData == null) {
                                                                                                        invalidInnerAd = true;
                                                                                                        break;
                                                                                                    }
                                                                                                    // Prefers "inLine". Only when that key is absent is
                                                                                                    // "wrapper" looked up; if found, it is stored in the
                                                                                                    // same variable and isWrapper is set.
                                                                                                    JSONObject inLine = innerAdData.optJSONObject("inLine");
                                                                                                    if (inLine == null
                                                                                                            && (inLine = Utils2.getJsonObjectOrLog("wrapper", "Inner ad has neither inline nor wrapper.",
                                                                                                            innerAdData)) != null) {
                                                                                                        isWrapper = true;
                                                                                                    } else {
                                                                                                        isWrapper = false;
                                                                                                    }
                                                                                                    // Skipped entries still advance l, so later inner
                                                                                                    // ads keep their original list position in their
                                                                                                    // sequence number.
                                                                                                    if (inLine == null) {
                                                                                                        continue;
                                                                                                    }
                                                                                                    Ad innerAd;
                                                                                                    // parseImpressionOnlyAd receives the inLine or
                                                                                                    // wrapper body. parseInlineAd receives the enclosing
                                                                                                    // entry, because it reads the id and chooses between
                                                                                                    // inLine and wrapper itself.
                                                                                                    if (inLine.optJSONObject("creatives") == null) {
                                                                                                        innerAd = parseImpressionOnlyAd(inLine);
                                                                                                    } else {
                                                                                                        innerAd = parseInlineAd(innerAdData);
                                                                                                        if (innerAd != null) {
                                                                                                            // Only ads built by parseInlineAd count toward the
                                                                                                            // total. A NaN duration here makes the float sum
                                                                                                            // NaN.
                                                                                                            totalDuration += innerAd.duration;
                                                                                                        }
                                                                                                    }
                                                                                                    if (innerAd != null) {
                                                                                                        if (!innerAd.active) {
                                                                                                            passback = true;
                                                                                                        }
                                                                                                        // One-based position in innerAdList, counting
                                                                                                        // skipped entries. If entry 0 is valid, entry 1 has
                                                                                                        // neither inLine nor wrapper and entry 2 is valid,
                                                                                                        // they get sequences 1 and 3.
                                                                                                        innerAd.sequence = l + 1;
                                                                                                        innerAds.add(innerAd);
                                                                                                    }
                                                                                                }
                                                                                                // A non-object entry rejects the passback before the
                                                                                                // wrapper check runs, so that case returns a null ad
                                                                                                // instead of throwing.
                                                                                                if (invalidInnerAd) {
                                                                                                    ad = null;
                                                                                                } else {
                                                                                                    // This exception is not caught inside the loops. It
                                                                                                    // escapes parseSession and fails the whole session,
                                                                                                    // unlike every other passback problem, which only
                                                                                                    // drops this ad.
                                                                                                    if (isWrapper) {
                                                                                                        throw new PulseException(14, 0, "Invalid passback structure.");
                                                                                                    }
                                                                                                    // The passback Ad holds the inner ads in its
                                                                                                    // companions list. The container loop further down
                                                                                                    // points each of them at the same AdPod.
                                                                                                    Ad passbackAd = new Ad();
                                                                                                    passbackAd.companions = innerAds;
                                                                                                    passbackAd.active = !passback;
                                                                                                    // Ad-level settings come from the outer inLine
                                                                                                    // object's extensions, not from any inner ad.
                                                                                                    // Without adInfo the passback is dropped.
                                                                                                    JSONObject adInfo = getAdInfo(inlineOrWrapper);
                                                                                                    if (adInfo == null) {
                                                                                                        ad = null;
                                                                                                    } else {
                                                                                                        // applyAdAttributes can clear active when the
                                                                                                        // request type is lazy but never sets it, so one
                                                                                                        // inactive inner ad still keeps the passback
                                                                                                        // inactive.
                                                                                                        applyAdAttributes(passbackAd, adInfo);
                                                                                                        // Caps the passback at the shorter of the summed
                                                                                                        // inner durations and the timeout that
                                                                                                        // applyAdAttributes just stored. With a sum of 25
                                                                                                        // and a parsed timeout of 20 the result is 20. If
                                                                                                        // either value is NaN, Math.min returns NaN.
                                                                                                        passbackAd.duration = Math.min(totalDuration, passbackAd.duration);
                                                                                                        ad = passbackAd;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        } else {
                                                                            // Only the first media file is examined, and only
                                                                            // its URL matters here: it selects between the spot
                                                                            // selector path and the normal inline path.
                                                                            JSONObject mediaFile = Utils2.getJsonObjectAt(mediaFileList, 0, "Media files list contains invalid value.");
                                                                            if (mediaFile == null) {
                                                                                ad = null;
                                                                            } else {
                                                                                String mediaUrl = Utils2.getStringOrLog("value", "Media file has no URL.", mediaFile);
                                                                                if (mediaUrl == null) {
                                                                                    ad = null;
                                                                                } else if (mediaUrl.contains("spot_selector")) {
                                                                                    // A media URL containing "spot_selector" sends the
                                                                                    // first inner ad to parseUnsupportedAd. The result
                                                                                    // is an INVENTORY ad carrying only its error
                                                                                    // tracker.
                                                                                    JSONArray adParameters = parseAdParameters(linearData);
                                                                                    if (adParameters == null) {
                                                                                        ad = null;
                                                                                    } else {
                                                                                        JSONObject firstInnerAd = Utils2.getJsonObjectAt(adParameters, 0, "Nonlinear ad has 0 valid inner ads.");
                                                                                        if (firstInnerAd == null) {
                                                                                            ad = null;
                                                                                        } else {
                                                                                            ad = parseUnsupportedAd(firstInnerAd);
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    // Ordinary linear ad: the first inner ad from
                                                                                    // adParameters becomes the Ad, and any further inner
                                                                                    // ads are ignored.
                                                                                    JSONArray adParameters = parseAdParameters(linearData);
                                                                                    if (adParameters == null) {
                                                                                        ad = null;
                                                                                    } else {
                                                                                        JSONObject firstInnerAd = Utils2.getJsonObjectAt(adParameters, 0, "Ad has 0 valid inner ads.");
                                                                                        if (firstInnerAd == null) {
                                                                                            ad = null;
                                                                                        } else {
                                                                                            ad = parseInlineAd(firstInnerAd);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    ad = null;
                                                }
                                                // Every surviving ad, and every companion it lists,
                                                // points back to the pod it was parsed in. For a
                                                // passback, those companions are its inner ads.
                                                if (ad != null) {
                                                    ad.container = adPod;
                                                    ArrayList companions = ad.companions;
                                                    if (companions != null) {
                                                        Iterator iterator = companions.iterator();
                                                        while (iterator.hasNext()) {
                                                            Ad companion = (Ad) iterator.next();
                                                            companion.container = adPod;
                                                        }
                                                    }
                                                    adList.add(ad);
                                                }
                                            }
                                        }
                                    }
                                    // An empty pod is discarded rather than stored with no ads, so
                                    // every AdPod in the Session holds at least one Ad.
                                    if (!adList.isEmpty()) {
                                        adPod.ads = adList;
                                    } else {
                                        adPod = null;
                                    }
                                } else {
                                    adPod = null;
                                }
                                if (adPod != null) {
                                    slots.add(adPod);
                                }
                            }
                        }
                        // Same rule one level up: an ItemList is kept only when it holds at least
                        // one AdPod.
                        if (!slots.isEmpty()) {
                            itemList.items = slots;
                        } else {
                            itemList = null;
                        }
                    } else {
                        itemList = null;
                    }
                } else {
                    itemList = null;
                }
                if (itemList != null) {
                    arrayList.add(itemList);
                }
            }
            // Fires when every insertion point was dropped. It uses code 13, like invalid JSON and
            // a missing id.
            if (arrayList.isEmpty()) {
                throw new PulseException(13, 0, "Session has no supported insertion points.");
            }
            newSession.ads = arrayList;
            return newSession;
        } catch (Throwable thrown) {
            // rethrow passes the caught throwable up unchanged, so callers see the PulseException
            // itself, not a wrapper around it.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the entries of rule's "condition" array that could be typed. A missing or empty
     * array throws, and so does a PROPERTY condition whose operator is neither EQ nor GEQ; other
     * bad entries are logged or skipped. context only prefixes the messages, for example
     * "Insertion point has no conditions.".
     */
    public final ArrayList parseConditions(JSONObject rule, String context) throws PulseException {
        JSONArray conditions = Utils2.getJsonArrayOrLog("condition", context + " has no conditions.", rule);
        if (conditions == null || conditions.length() == 0) {
            throw new PulseException(14, 0, context + " condition list is empty.");
        }
        ArrayList conditionList = new ArrayList();
        // Entries are handled independently, so a bad entry drops only itself. The exception is
        // the operator check, whose exception abandons the whole list.
        for (int i = 0; i < conditions.length(); i++) {
            JSONObject conditionData = Utils2.getJsonObjectAt(conditions, i, "Condition list contains invalid value.");
            if (conditionData != null) {
                Condition condition = null;
                String type = Utils2.getStringOrLog("type", "Condition has invalid type.", conditionData);
                if (type != null) {
                    String name = Utils2.getStringOrLog("name", "Condition has invalid name.", conditionData);
                    if (name != null) {
                        Condition parsed = null;
                        // EVENT conditions use the event names known to parseConditionType and
                        // need nothing else. PROPERTY conditions also need a time value and an
                        // operator.
                        if (type.equals("EVENT")) {
                            parsed = new DefaultCondition();
                            parsed.type = parseConditionType(name, true);
                        } else if (type.equals("PROPERTY")) {
                            parsed = new PropertyCondition();
                            parsed.type = parseConditionType(name, false);
                            if (parsed.type != null) {
                                // The value must parse as a time. A NaN result drops this
                                // condition with a warning and skips the operator check.
                                if (Float.isNaN(Utils2.parseTime(Utils2.getStringOrLog("value", "Condition has invalid value.", conditionData)))) {
                                    if (logger != null) {
                                        Error error = new Error("Core", 14, "Condition has invalid value.");
                                        logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                                    }
                                    parsed = null;
                                } else {
                                    // A missing operator drops just this condition, but an unknown
                                    // operator throws and ends the whole list.
                                    String operator = Utils2.getStringOrLog("operator", "Condition has invalid operator.", conditionData);
                                    if (operator == null) {
                                        parsed = null;
                                    } else if (!operator.equals("EQ") && !operator.equals("GEQ")) {
                                        throw new PulseException(14, 0, String.format("Condition has invalid operator '%s'.", operator));
                                    }
                                }
                            }
                        } else {
                            // An unknown type leaves parsed null, so the entry is skipped after
                            // this warning.
                            if (logger != null) {
                                Error error = new Error("Core", 14, "Condition has invalid type '" + type + "'.");
                                logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                            }
                        }
                        // A condition whose name was not recognised arrives here with a null type
                        // and is dropped.
                        if (parsed != null && parsed.type != null) {
                            try {
                                parseConditions(conditionData, "Condition");
                            } catch (PulseException e) {
                                new ArrayList();
                            }
                            condition = parsed;
                        }
                    }
                }
                if (condition != null) {
                    conditionList.add(condition);
                }
            }
        }
        return conditionList;
    }

    /**
     * Maps a condition name to its type within one family: event names when isEvent is true,
     * property names otherwise. A name from the other family, such as "PlaybackTime" with isEvent
     * true, falls through to the warning and returns null. The string switch throws
     * NullPointerException on a null name, and parseConditions only passes names it has checked
     * for null.
     */
    public final Condition.Type parseConditionType(String name, boolean isEvent) {
        if (isEvent) {
            switch (name) {
                case "OnContentEnd":
                    return Condition.Type.ON_CONTENT_END;
                case "OnPause":
                    return Condition.Type.ON_PAUSE;
                case "OnBeforeContent":
                    return Condition.Type.ON_BEFORE_CONTENT;
                default:
                    break;
            }
        } else {
            switch (name) {
                case "PlaybackPosition":
                    return Condition.Type.PLAYBACK_POSITION;
                case "PlaybackTime":
                    return Condition.Type.PLAYBACK_TIME;
                case "TimeSinceLinear":
                    return Condition.Type.TIME_SINCE_LINEAR;
                default:
                    break;
            }
        }
        if (logger != null) {
            Error error = new Error("Core", 14, "Condition name is invalid.");
            logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
        }
        return null;
    }

    /**
     * Copies each trackingEvents.tracking entry that has both a valid URL and an event name onto
     * trackable's tracker. Names that Utils2.toEventType maps to CUSTOM are stored under a
     * NamedKey holding the raw name; all others are stored under the mapped TrackingEvent. A
     * missing root or list adds nothing.
     */
    public final void parseTrackingEvents(JSONObject rule, Trackable trackable) {
        JSONObject eventsRoot = Utils2.getJsonObjectOrLog("trackingEvents", "Trackable has no tracking events root.", rule);
        if (eventsRoot != null) {
            JSONArray eventList = Utils2.getJsonArrayOrLog("tracking", "Trackable events root has no tracking event list.", eventsRoot);
            if (eventList != null) {
                for (int i = 0; i < eventList.length(); i++) {
                    JSONObject eventData = Utils2.getJsonObjectAt(eventList, i, "Trackable tracking events list contains invalid value.");
                    String eventName = Utils2.getStringOrLog("event", "Tracking event has no event name.", eventData);
                    String value = Utils2.getStringOrLog("value", "Tracking event has no URL.", eventData);
                    if (value != null) {
                        URL url;
                        try {
                            // A malformed URL is logged together with the event name and skipped;
                            // the remaining entries are still processed.
                            url = new URL(value);
                        } catch (MalformedURLException e) {
                            if (logger != null) {
                                Error error = new Error("Core", 14, eventName + " event has malformed tracking URL.");
                                logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                            }
                            url = null;
                        }
                        if (url != null && eventName != null) {
                            // CUSTOM is a shared result for many names, so the raw name kept in
                            // NamedKey is what keeps different custom events apart on the tracker.
                            TrackingEvent event = Utils2.toEventType(eventName);
                            if (event == TrackingEvent.CUSTOM) {
                                AdTrackers tracker = trackable.getTracker();
                                NamedKey namedKey = new NamedKey(TrackingEvent.CUSTOM);
                                namedKey.name = eventName;
                                tracker.addUrl(namedKey, url, true);
                            } else {
                                trackable.getTracker().addTracker(event, url, true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the same scheme as parseTrackingEvents, but reads a nonLinear entry's
     * "nonLinearClickTracking" array and writes to simpleAd.tracker. An absent key means there is
     * nothing to do. If the value is not an array, getJSONArray throws JSONException, which is
     * logged and ends the loop, so later entries are lost as well.
     */
    public final void parseNonLinearClickTracking(JSONObject nonLinearData, SimpleAd simpleAd) {
        LogDispatcher logDispatcher = this.logger;
        if (nonLinearData.has("nonLinearClickTracking")) {
            try {
                JSONArray clickTrackingList = nonLinearData.getJSONArray("nonLinearClickTracking");
                if (clickTrackingList.length() > 0) {
                    for (int i = 0; i < clickTrackingList.length(); i++) {
                        JSONObject clickTracking = Utils2.getJsonObjectAt(clickTrackingList, i, "NonLinearTrackable clickTracking events list contains invalid value.");
                        String eventName = Utils2.getStringOrLog("event", "NonLinearTrackable clickTracking event has no event name.", clickTracking);
                        String value = Utils2.getStringOrLog("value", "NonLinearTrackable clickTracking event has no URL.", clickTracking);
                        if (value != null) {
                            URL url;
                            try {
                                url = new URL(value);
                            } catch (MalformedURLException e) {
                                if (logDispatcher != null) {
                                    Error error = new Error("Core", 14, "NonLinearTrackable clickTracking event has malformed URL.");
                                    logDispatcher.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                                }
                                url = null;
                            }
                            // A tracker needs both a parsed URL and an event name.
                            if (url != null && eventName != null) {
                                TrackingEvent event = Utils2.toEventType(eventName);
                                AdTrackers tracker = simpleAd.tracker;
                                if (event == TrackingEvent.CUSTOM) {
                                    NamedKey namedKey = new NamedKey(TrackingEvent.CUSTOM);
                                    namedKey.name = eventName;
                                    tracker.addUrl(namedKey, url, true);
                                } else {
                                    tracker.addTracker(event, url, true);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                if (logDispatcher != null) {
                    Error error = new Error("Core", 14, e.getMessage());
                    logDispatcher.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                }
            }
        }
    }

    /**
     * Works out which creative resource resourceData describes and returns a list with at most one
     * marker object: HTML, iframe or static. The keys are tried in that order and only the first
     * one present is examined. So an object carrying both htmlResource and staticResource can
     * yield only an HTMLResource.
     */
    public final ArrayList parseStaticResources(JSONObject resourceData, boolean nonLinear) {
        ArrayList arrayList = new ArrayList();
        try {
            // org.json getters throw JSONException for missing or mistyped keys. That exception is
            // caught below, and because every branch adds its object last, the list returned after
            // a failure is empty.
            if (resourceData.has("htmlResource")) {
                if (resourceData.getJSONObject("htmlResource").getString("value") != null) {
                    arrayList.add(new HTMLResource());
                }
            } else if (resourceData.has("iframeResource")) {
                // An iframe resource is a plain URL string. parseUrl returns null for a malformed
                // one, which adds nothing.
                if (parseUrl(resourceData.getString("iframeResource")) != null) {
                    arrayList.add(new IFrameResource());
                }
            } else if (resourceData.has("staticResource")) {
                JSONObject staticResource = resourceData.getJSONObject("staticResource");
                if (staticResource.has("creativeType")) {
                    staticResource.getString("creativeType");
                }
                // Without a parseable "value" no StaticResource is added.
                URL url = staticResource.has("value") ? parseUrl(staticResource.getString("value")) : null;
                // If either click-through key is present, the one chosen by nonLinear must also
                // exist. Otherwise getString throws before the StaticResource is added, and the
                // list comes back empty.
                if (resourceData.has("nonLinearClickThrough") || resourceData.has("companionClickThrough")) {
                    parseUrl(nonLinear ? resourceData.getString("nonLinearClickThrough") : resourceData.getString("companionClickThrough"));
                }
                if (url != null) {
                    arrayList.add(new StaticResource());
                }
            }
        } catch (JSONException e) {
            // Errors here are printed to standard error and are not sent to logger.
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * URL parser that tolerates null. A null input, or a malformed URL, gives null; the malformed
     * case also logs a warning that mentions tracking events whichever caller used it.
     */
    public final URL parseUrl(String urlStr) {
        if (urlStr != null) {
            try {
                return new URL(urlStr);
            } catch (MalformedURLException e) {
                if (this.logger != null) {
                    Error error = new Error("Core", 14, "Tracking event has malformed URL.");
                    this.logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Builds an Ad from an entry holding "id" plus "inLine" or "wrapper". Wrappers keep their VAST
     * tag URL and skip the duration and media file checks, while inline ads need at least one
     * playable creative. Formats that are missing or outside the switch go to parseUnsupportedAd.
     * Impressions, an error URL, adInfo and a creatives root are all required; a null return means
     * the entry was rejected.
     */
    public final Ad parseInlineAd(JSONObject adData) {
        Ad ad = new Ad();
        if (Utils2.getStringOrLog("id", "Ad has no id.", adData) == null) {
            return null;
        }
        // inLine wins when both keys are present.
        JSONObject inlineOrWrapper = adData.optJSONObject("inLine");
        boolean isWrapper;
        if (inlineOrWrapper == null) {
            inlineOrWrapper = Utils2.getJsonObjectOrLog("wrapper", "Ad is neither inline nor wrapper.", adData);
            if (inlineOrWrapper == null) {
                return null;
            }
            // For a wrapper, the URL of the next VAST document is required. It is stored in
            // ad.url.
            String vastUrl = Utils2.getStringOrLog("vastadTagURI", "Wrapper has no VAST URL.", inlineOrWrapper);
            if (vastUrl == null) {
                return null;
            }
            URL url;
            try {
                url = new URL(vastUrl);
            } catch (MalformedURLException e) {
                if (this.logger != null) {
                    Error error = new Error("Core", 14, "Wrapper has malformed VAST URL.");
                    this.logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                }
                return null;
            }
            ad.url = url;
            isWrapper = true;
        } else {
            isWrapper = false;
        }
        inlineOrWrapper.optString("adTitle");
        // Read before the format check because the format lives in adInfo. An ad without
        // extensions, a first extension entry and adInfo is rejected outright.
        JSONObject adInfo = getAdInfo(inlineOrWrapper);
        if (adInfo == null) {
            return null;
        }
        Ad.Type type;
        String format = Utils2.getStringOrLog("format", "adInfo has no format.", adInfo);
        if (format == null) {
            type = null;
        } else {
            // For example, "overlay_video" gives VIDEO_OVERLAY, while any other string, such as
            // "overlay_custom", gives UNKNOWN. Matching is exact, so a difference in case also
            // gives UNKNOWN.
            switch (format) {
                case "inventory":
                    type = Ad.Type.INVENTORY;
                    break;
                case "overlay_splash":
                    type = Ad.Type.SPLASH_OVERLAY;
                    break;
                case "overlay_standard":
                    type = Ad.Type.STANDARD_OVERLAY;
                    break;
                case "overlay_video":
                    type = Ad.Type.VIDEO_OVERLAY;
                    break;
                case "spot_standard":
                    type = Ad.Type.STANDARD_SPOT;
                    break;
                case "splash_standard":
                    type = Ad.Type.STANDARD_SPLASH;
                    break;
                case "overlay_imageset":
                    type = Ad.Type.IMAGESET_OVERLAY;
                    break;
                default:
                    type = Ad.Type.UNKNOWN;
                    break;
            }
        }
        ad.type = type;
        // Unsupported formats are not dropped: they become an INVENTORY ad carrying only an error
        // tracker, provided the error URL parses. The Ad built so far, including a wrapper's url,
        // is discarded.
        if (type == null || type == Ad.Type.UNKNOWN) {
            return parseUnsupportedAd(adData);
        }
        // Each parsed impression becomes an AD_IMPRESSION tracker. An ad with no usable impression
        // is rejected.
        ArrayList impressions = parseImpressions(inlineOrWrapper);
        if (impressions.size() == 0) {
            return null;
        }
        Iterator it = impressions.iterator();
        while (it.hasNext()) {
            ad.tracker.addTracker(TrackingEvent.AD_IMPRESSION, (URL) it.next(), true);
        }
        // A missing or malformed error URL rejects the ad, wrappers included.
        URL errorUrl = parseErrorUrl(inlineOrWrapper);
        if (errorUrl == null) {
            return null;
        }
        ad.tracker.addTracker(TrackingEvent.ERROR, errorUrl, true);
        JSONObject creativesRoot = Utils2.getJsonObjectOrLog("creatives", "Inline/wrapper has no no creatives.", inlineOrWrapper);
        if (creativesRoot == null) {
            return null;
        }
        // A missing creative list is tolerated here. It leaves mediaFiles empty, which rejects
        // inline ads at the end but not wrappers.
        JSONArray creativeList = Utils2.getJsonArrayOrLog("creative", "Inline/wrapper creative list is empty.", creativesRoot);
        if (creativeList != null) {
            for (int i2 = 0; i2 < creativeList.length(); i2++) {
                JSONObject creativeData = Utils2.getJsonObjectAt(creativeList, i2, "Inline/wrapper creative list contains invalid value.");
                if (creativeData == null) {
                    continue;
                }
                creativeData.optString("id");
                ArrayList creatives = new ArrayList();
                // Each creative is treated as one of three kinds, tried as linear, then
                // nonLinearAds, then companionAds. Only the first kind present is parsed.
                JSONObject linearData = creativeData.optJSONObject("linear");
                JSONObject nonLinearAds = creativeData.optJSONObject("nonLinearAds");
                JSONObject companionAds = creativeData.optJSONObject("companionAds");
                if (linearData != null) {
                    ArrayList mediaFiles = new ArrayList();
                    LinearCreative linearCreative = null;
                    // Leaving this labelled block through break keeps linearCreative null, which
                    // drops just this creative and leaves the others alone.
                    linear: {
                        float duration;
                        // Wrappers skip the whole duration and media file check and get a duration
                        // of 0.
                        if (!isWrapper) {
                            String durationValue = Utils2.getStringOrLog("duration", "Linear creative has no duration.", linearData);
                            if (durationValue == null) {
                                break linear;
                            }
                            // A NaN duration only produces a warning; the creative goes on
                            // carrying NaN.
                            duration = Utils2.parseTime(durationValue);
                            if (Float.valueOf(duration).isNaN() && this.logger != null) {
                                Error error = new Error("Core", 14, "Linear creative has invalid duration.");
                                this.logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                            }
                            // Inline linear creatives need a mediaFiles root and a list inside it.
                            // Either gap drops the creative without a warning from here.
                            JSONObject mediaFilesRoot = Utils2.getJsonObjectOrLog("mediaFiles", "Linear creative has no media files root.", linearData);
                            if (mediaFilesRoot == null) {
                                break linear;
                            }
                            JSONArray mediaFileList = Utils2.getJsonArrayOrLog("mediaFile", "Linear creative has no media files list.", mediaFilesRoot);
                            if (mediaFileList == null) {
                                break linear;
                            }
                            for (int i3 = 0; i3 < mediaFileList.length(); i3++) {
                                JSONObject mediaFileData = Utils2.getJsonObjectAt(mediaFileList, i3, "Linear creative media files list contains invalid value.");
                                MediaFile mediaFile = null;
                                if (mediaFileData != null) {
                                    MediaFile candidate = new MediaFile();
                                    // Integer.MIN_VALUE is the marker for a missing or unreadable
                                    // number, so width, height and bitrate must all be present for
                                    // the media file to be considered.
                                    if (Utils2.getIntOrLog("width", "Media file has no width.", mediaFileData) != Integer.MIN_VALUE
                                            && Utils2.getIntOrLog("height", "Media file has no height.", mediaFileData) != Integer.MIN_VALUE
                                            && Utils2.getIntOrLog("bitrate", "Media file has no bitrate.", mediaFileData) != Integer.MIN_VALUE) {
                                        String delivery = Utils2.getStringOrLog("delivery", "Media file has no delivery method.", mediaFileData);
                                        if (delivery != null) {
                                            // Only "streaming" and "progressive" delivery are
                                            // accepted. Any other value drops this media file with
                                            // a warning.
                                            if (!delivery.equals("streaming") && !delivery.equals("progressive")) {
                                                if (this.logger != null) {
                                                    Error error = new Error("Core", 14, "Media file has invalid delivery method.");
                                                    this.logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                                                }
                                            } else {
                                                String mediaUrl = Utils2.getStringOrLog("value", "Media file has no URL.", mediaFileData);
                                                if (mediaUrl != null) {
                                                    try {
                                                        // Checks the media URL against java.net.URI syntax,
                                                        // which, unlike java.net.URL, does not need a known
                                                        // protocol handler. A MIME type must also be present
                                                        // for the file to count.
                                                        new URI(mediaUrl);
                                                        if (Utils2.getStringOrLog("type", "Media file has no MIME-type.", mediaFileData) != null) {
                                                            mediaFile = candidate;
                                                        }
                                                    } catch (URISyntaxException e) {
                                                        if (this.logger != null) {
                                                            Error error = new Error("Core", 14, "Media file has malformed URL.");
                                                            this.logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if (mediaFile != null) {
                                    mediaFiles.add(mediaFile);
                                }
                            }
                            // Without at least one accepted media file, the linear creative is
                            // dropped.
                            if (mediaFiles.size() == 0) {
                                if (this.logger != null) {
                                    Error error = new Error("Core", 14, "Linear creative has no media file.");
                                    this.logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                                }
                                break linear;
                            }
                        } else {
                            duration = 0.0f;
                        }
                        // The clicks object is read for wrappers too. Only the click-through URL
                        // check is limited to inline creatives.
                        JSONObject videoClicks = linearData.optJSONObject("videoClicks");
                        if (videoClicks != null && !isWrapper) {
                            try {
                                JSONObject clickThrough = Utils2.getJsonObjectOrLog("clickThrough", "Linear creative has no clickthrough.", videoClicks);
                                if (clickThrough != null) {
                                    new URL(Utils2.getStringOrLog("value", "Linear creative has no clickthrough URL.", clickThrough));
                                }
                            } catch (MalformedURLException e) {
                                if (this.logger != null) {
                                    Error error = new Error("Core", 14, e.getMessage());
                                    this.logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                                }
                            }
                        }
                        linearCreative = new LinearCreative();
                        linearCreative.mediaFiles = mediaFiles;
                        linearCreative.skipOffset = duration;
                        // Each click-tracking URL that parses is added as a CREATIVE_CLICK_THROUGH
                        // tracker on the creative. Malformed ones are logged together with the URL
                        // text and skipped.
                        if (videoClicks != null) {
                            JSONArray clickTrackingList = Utils2.getJsonArrayOrLog("clickTracking", "Linear creative has no click tracking.", videoClicks);
                            if (clickTrackingList != null) {
                                for (int i4 = 0; i4 < clickTrackingList.length(); i4++) {
                                    JSONObject clickTracking = Utils2.getJsonObjectAt(clickTrackingList, i4, "Click tracking list contains invalid value.");
                                    if (clickTracking != null) {
                                        String clickUrl = Utils2.getStringOrLog("value", "Click tracking item has no URL.", clickTracking);
                                        if (clickUrl != null) {
                                            URL url;
                                            try {
                                                url = new URL(clickUrl);
                                            } catch (MalformedURLException e) {
                                                if (this.logger != null) {
                                                    Error error = new Error("Core", 14, "Could not parse click tracking URL: " + clickUrl);
                                                    this.logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                                                }
                                                url = null;
                                            }
                                            if (url != null) {
                                                linearCreative.tracker.addTracker(TrackingEvent.CREATIVE_CLICK_THROUGH, url, true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (linearCreative != null) {
                        // A linear creative's tracking events come from its own linear object.
                        parseTrackingEvents(linearData, linearCreative);
                        creativeData.optInt("sequence", 0);
                        creatives.add(linearCreative);
                    }
                } else if (nonLinearAds != null) {
                    try {
                        // A missing or non-array "nonLinear" key throws JSONException, which is
                        // caught below. The same happens for any entry that is not an object, and
                        // either way the rest of this nonLinearAds block is discarded.
                        JSONArray nonLinearList = nonLinearAds.getJSONArray("nonLinear");
                        for (int i5 = 0; i5 < nonLinearList.length(); i5++) {
                            JSONObject nonLinearData = nonLinearList.getJSONObject(i5);
                            SimpleAd simpleAd = null;
                            boolean validDuration = true;
                            // minSuggestedDuration is optional, but when present it must parse as
                            // a time.
                            if (nonLinearData.has("minSuggestedDuration")) {
                                String minDuration = Utils2.getStringOrLog("minSuggestedDuration", "nonLinear creative has no duration.", nonLinearData);
                                if (minDuration == null) {
                                    validDuration = false;
                                } else if (Float.isNaN(Utils2.parseTime(minDuration))) {
                                    if (this.logger != null) {
                                        Error error = new Error("Core", 14, "nonLinear creative has invalid duration.");
                                        this.logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                                    }
                                    validDuration = false;
                                }
                            }
                            // Besides a valid duration, height and width are required before a
                            // SimpleAd is created.
                            if (validDuration
                                    && Utils2.getIntOrLog("height", "nonLinearJson has no height", nonLinearData) != Integer.MIN_VALUE
                                    && Utils2.getIntOrLog("width", "nonLinearJson has no width", nonLinearData) != Integer.MIN_VALUE) {
                                simpleAd = new SimpleAd();
                                parseStaticResources(nonLinearData, true);
                            }
                            if (simpleAd != null) {
                                // Tracking events are read from the nonLinearAds container, so
                                // every SimpleAd in the same block gets the same URLs. Click
                                // tracking, by contrast, is read per entry.
                                parseTrackingEvents(nonLinearAds, simpleAd);
                                parseNonLinearClickTracking(nonLinearData, simpleAd);
                                creativeData.optInt("sequence", 0);
                                creatives.add(simpleAd);
                            }
                        }
                    } catch (JSONException e) {
                        if (this.logger != null) {
                            Error error = new Error("Core", 14, e.getMessage());
                            this.logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                        }
                    }
                } else if (companionAds != null) {
                    try {
                        // Same failure mode as nonLinear: a missing or mistyped "companion" array,
                        // or a non-object entry, is caught below and drops the rest of this
                        // creative's companions.
                        JSONArray companionList = companionAds.getJSONArray("companion");
                        // An empty companion array only produces a warning and leaves this
                        // creative with no results.
                        if (companionList.length() == 0) {
                            if (this.logger != null) {
                                Error error = new Error("Core", 14, "Creative has empty companion array.");
                                this.logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                            }
                        } else {
                            for (int i6 = 0; i6 < companionList.length(); i6++) {
                                JSONObject companionData = companionList.getJSONObject(i6);
                                // An absent id becomes an empty string. This keeps payload
                                // non-null for the id match in the loop below.
                                String companionId = companionData.has("id") ? Utils2.getStringOrLog("id", "companionJSon has no id", companionData) : "";
                                AdData companionAd = null;
                                // Height and width are required before a companion is created.
                                if (Utils2.getIntOrLog("height", "companionJSon has no height", companionData) != Integer.MIN_VALUE
                                        && Utils2.getIntOrLog("width", "companionJSon has no width", companionData) != Integer.MIN_VALUE) {
                                    companionAd = new AdData();
                                    // An id that is present but cannot be read as a string drops
                                    // the companion.
                                    if (companionId != null) {
                                        companionAd.payload = companionId;
                                        parseStaticResources(companionData, false);
                                    } else {
                                        companionAd = null;
                                    }
                                }
                                if (companionAd != null) {
                                    // A companion's tracking events come from its own object, not
                                    // from the companionAds container.
                                    parseTrackingEvents(companionData, companionAd);
                                    creativeData.optInt("sequence", 0);
                                    creatives.add(companionAd);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        if (this.logger != null) {
                            Error error = new Error("Core", 14, e.getMessage());
                            this.logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                        }
                    }
                } else {
                    if (this.logger != null) {
                        Error error = new Error("Core", 14, "Creative has unknown type.");
                        this.logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                    }
                    creatives = new ArrayList();
                }
                // Second pass over this creative's results. Linear creatives and SimpleAds go to
                // ad.mediaFiles, and companions go to ad.trackings only when adInfo lists them.
                // Companions therefore never count toward the media file check at the end.
                for (BaseAd baseAd : (ArrayList<BaseAd>) creatives) {
                    boolean isCompanion;
                    // Skip settings in adInfo are read for linear creatives. Only showSkipButton
                    // is checked, and its outcome never keeps or drops the creative.
                    if (baseAd instanceof LinearCreative) {
                        long lastImpression = adInfo.optLong("lastImpression", 0);
                        adInfo.optLong("lastCompletion", lastImpression);
                        Utils2.parseTime(adInfo.optString("skipReset", "0"));
                        String skipOffset = adInfo.optString("skipoffset", null);
                        if (skipOffset == null) {
                            skipOffset = adInfo.optString("skipOffset", "0%");
                        }
                        if (skipOffset.endsWith("%")) {
                            try {
                                Float.parseFloat(skipOffset.replace("%", ""));
                            } catch (NumberFormatException e) {
                            }
                        } else {
                            Float.isNaN(Utils2.parseTime(skipOffset));
                        }
                        String skipButtonMode = adInfo.optString("showSkipButton");
                        if (skipButtonMode != null) {
                            // The three listed modes are accepted silently. Any other value logs a
                            // warning and nothing more.
                            switch (skipButtonMode) {
                                case "always":
                                case "after_first_impression":
                                case "never":
                                    break;
                                default:
                                    if (this.logger != null) {
                                        Error error = new Error("Core", 14, "Linear creative has unknown skip button mode '" + skipButtonMode + "'.");
                                        this.logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                                    }
                                    break;
                            }
                        }
                        isCompanion = false;
                    } else if (baseAd instanceof AdData) {
                        AdData companion = (AdData) baseAd;
                        // Keep the companion only if adInfo lists it with a zone
                        try {
                            // Looks up adInfo.companions.companion. If either key is missing, the
                            // getter throws, the warning is logged and this companion is left out.
                            // For example, a payload of "c2" against entries for "c1" and "c2",
                            // both with a zone, matches the second entry and is added.
                            JSONArray companionInfos = adInfo.getJSONObject("companions").getJSONArray("companion");
                            if (companionInfos.length() != 0) {
                                // Declared outside the loop, so an entry without "id" is compared
                                // using the id of the previous entry. An entry without id at the
                                // front of the list is compared against null and never matches.
                                String companionId = null;
                                for (int i7 = 0; i7 < companionInfos.length(); i7++) {
                                    if (companionInfos.getJSONObject(i7).has("id")) {
                                        companionId = Utils2.getStringOrLog("id", "companionAdInfo has no identifier",
                                                companionInfos.getJSONObject(i7));
                                    }
                                    if (!companion.payload.equals(companionId)) {
                                        continue;
                                    }
                                    if (companionInfos.getJSONObject(i7).has("customaid")) {
                                        Utils2.getStringOrLog("customaid", "companionAdInfo has no customaid",
                                                companionInfos.getJSONObject(i7));
                                    }
                                    JSONObject companionInfo = companionInfos.getJSONObject(i7);
                                    if (companionInfo.has("zone") && Utils2.getStringOrLog("zone",
                                            "companionAdInfo has no zone", companionInfos.getJSONObject(i7)) != null) {
                                        // The break stops at the first match, so each companion is
                                        // added at most once.
                                        ad.trackings.add(companion);
                                        break;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            if (this.logger != null) {
                                Error error = new Error("Core", 14, e.getMessage());
                                this.logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                            }
                        }
                        isCompanion = true;
                    } else {
                        isCompanion = false;
                    }
                    // Everything that is not a companion, meaning linear creatives and SimpleAds,
                    // counts as playable media.
                    if (!isCompanion) {
                        ad.mediaFiles.add(baseAd);
                    }
                }
            }
        }
        // Inline ads need at least one linear or nonlinear creative, while wrappers are returned
        // even with none.
        if (!isWrapper && ad.mediaFiles.size() == 0) {
            return null;
        }
        applyAdAttributes(ad, adInfo);
        // Runs after applyAdAttributes, so a lazy requestType only leaves wrappers inactive; every
        // inline ad this method returns is active.
        if (!isWrapper) {
            ad.active = true;
        }
        return ad;
    }

    /**
     * Follows extensions, then the first entry of its extension array, then adInfo. Any missing
     * step returns null, and extensions after the first are never looked at. It reads only its
     * argument, so it can be static.
     */
    public static JSONObject getAdInfo(JSONObject adData) {
        JSONObject extensions = Utils2.getJsonObjectOrLog("extensions", "Ad has no extensions.", adData);
        if (extensions == null) {
            return null;
        }
        JSONArray extensionList = Utils2.getJsonArrayOrLog("extension", "Ad has no extension list.", extensions);
        if (extensionList == null) {
            return null;
        }
        JSONObject extension = Utils2.getJsonObjectAt(extensionList, 0, "Ad extension list is empty.");
        if (extension == null) {
            return null;
        }
        JSONObject adInfo = Utils2.getJsonObjectOrLog("adInfo", "Ad extension has no adInfo.", extension);
        if (adInfo == null) {
            return null;
        }
        return adInfo;
    }

    /**
     * Copies ad-level settings from adInfo onto ad. The timeout becomes ad.duration, with a
     * default of "0"; a requestType of "lazy" clears ad.active; and a parseable report URL adds a
     * REPORT tracker. Of the keys read here, only these three change ad.
     */
    public static void applyAdAttributes(Ad ad, JSONObject adInfo) {
        // Always overwrites ad.duration. Callers that cap the duration, as the passback does, must
        // do so after this call.
        ad.duration = Utils2.parseTime(adInfo.optString("timeout", "0"));
        adInfo.optString("customaid");
        adInfo.optString("cid");
        adInfo.optString("customcid");
        adInfo.optString("gid");
        adInfo.optString("customgid");
        adInfo.optBoolean("allowLinearModeChange", false);
        adInfo.optBoolean("exclusive", false);
        adInfo.optBoolean("countdown", false);
        String variant = adInfo.optString("variant").toLowerCase();
        if (variant != "") {
            variant.equals("normal");
        }
        Utils2.parseTime(adInfo.optString("startAdTimeout", "4"));
        // Only ever sets active to false. Callers that want an active ad set it afterwards.
        if (adInfo.optString("requestType").equals("lazy")) {
            ad.active = false;
        }
        URL reportUrl;
        // Any exception while building the report URL, including one caused by a missing value,
        // just leaves out the REPORT tracker.
        if (adInfo.optString("report") != null) {
            try {
                reportUrl = new URL(Utils2.getStringOrLog("report", "Report tracking has no value.", adInfo));
            } catch (Exception e) {
                reportUrl = null;
            }
        } else {
            reportUrl = null;
        }
        if (reportUrl != null) {
            ad.tracker.addTracker(TrackingEvent.REPORT, reportUrl, true);
        }
    }

    /**
     * Reads the "error" string of an inLine or wrapper object as a URL. A MalformedURLException is
     * logged and gives null, and every caller treats that null as grounds to reject the ad.
     */
    public final URL parseErrorUrl(JSONObject inline) {
        try {
            return new URL(Utils2.getStringOrLog("error", "Inline error tracking has no value.", inline));
        } catch (MalformedURLException e) {
            if (this.logger != null) {
                Error error = new Error("Core", 14, "Inline error tracking contains malformed URL.");
                this.logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
            }
            return null;
        }
    }

    /**
     * Fallback for formats this parser does not build: an INVENTORY ad whose only tracker is the
     * error URL. It accepts an inLine or a wrapper object. Nothing from creatives or adInfo is
     * read, and it returns null when the error URL is unusable.
     */
    public final Ad parseUnsupportedAd(JSONObject adData) {
        Ad ad = new Ad();
        ad.type = Ad.Type.INVENTORY;
        JSONObject inlineOrWrapper = adData.optJSONObject("inLine");
        if (inlineOrWrapper == null) {
            inlineOrWrapper = Utils2.getJsonObjectOrLog("wrapper", "Unsupported ad is neither inLine nor wrapper.", adData);
            if (inlineOrWrapper == null) {
                return null;
            }
        }
        // The error URL is the entire content of this ad, so without it there is nothing to
        // return.
        URL errorUrl = parseErrorUrl(inlineOrWrapper);
        if (errorUrl != null) {
            ad.tracker.addTracker(TrackingEvent.ERROR, errorUrl, true);
            return ad;
        }
        return null;
    }

    /**
     * Returns the "impression" array as a list of URL. Entries may be objects with a "value" or
     * plain strings, and invalid URLs are logged and left out. A missing or empty list gives an
     * empty list, never null. For example, a valid plain string, a valid object and an object
     * whose value has no protocol yield a list of two.
     */
    public final ArrayList parseImpressions(JSONObject inline) {
        JSONArray impressionList = Utils2.getJsonArrayOrLog("impression", "Inline has no impression list.", inline);
        if (impressionList == null) {
            return new ArrayList();
        }
        if (impressionList.length() != 0) {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < impressionList.length(); i++) {
                // optJSONObject returns null for entries that are not objects; those entries are
                // then read as plain strings instead.
                JSONObject impressionData = impressionList.optJSONObject(i);
                String value;
                if (impressionData != null) {
                    value = Utils2.getStringOrLog("value", "Inline impression list item has no value.", impressionData);
                } else {
                    try {
                        value = impressionList.getString(i);
                    } catch (JSONException e) {
                        // This path logs through the static logger on Utils2, not through this
                        // instance's field.
                        LogDispatcher utilsLogger = Utils2.logger;
                        if (utilsLogger != null) {
                            Error error = new Error("Core", 14, "Inline impression list contains invalid value.");
                            utilsLogger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                        }
                        value = null;
                    }
                }
                // A failed entry is logged with the exception's own message and skipped; the loop
                // goes on with the next entry.
                try {
                    arrayList.add(new URL(value));
                } catch (MalformedURLException e) {
                    if (this.logger != null) {
                        Error error = new Error("Core", 14, e.getMessage());
                        this.logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
                    }
                }
            }
            return arrayList;
        } else if (this.logger != null) {
            Error error = new Error("Core", 14, "Inline impression list is empty.");
            this.logger.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
            return new ArrayList();
        } else {
            return new ArrayList();
        }
    }

    /**
     * Builds an INVENTORY ad for an inLine object that has no creatives, using its impression list
     * alone. Returns null when no impression URL parses.
     */
    public final Ad parseImpressionOnlyAd(JSONObject inline) {
        Ad ad = new Ad();
        ad.type = Ad.Type.INVENTORY;
        ArrayList impressions = parseImpressions(inline);
        if (impressions.size() == 0) {
            return null;
        }
        Iterator it = impressions.iterator();
        while (it.hasNext()) {
            ad.tracker.addTracker(TrackingEvent.ERROR, (URL) it.next(), true);
        }
        return ad;
    }

    /**
     * Decodes the adParameters "value", which holds a JSON document as a string, and returns its
     * "ad" array. For example, a value of {"ad":[{...},{...}]} gives a two-element array. It
     * returns null for a missing root or value, malformed JSON, or a missing or empty "ad" array,
     * so a non-null result always has at least one element.
     */
    public final JSONArray parseAdParameters(JSONObject creativeData) {
        LogDispatcher logDispatcher = this.logger;
        JSONObject parametersRoot = Utils2.getJsonObjectOrLog("adParameters", "Linear/nonlinear has no adParameters.", creativeData);
        if (parametersRoot == null) {
            return null;
        }
        String value = Utils2.getStringOrLog("value", "adParameters has no value.", parametersRoot);
        if (value == null) {
            return null;
        }
        JSONObject parameters;
        try {
            // Malformed text is downgraded to a warning and a null result instead of a
            // JSONException.
            parameters = new JSONObject(value);
        } catch (JSONException e) {
            if (logDispatcher != null) {
                Error error = new Error("Core", 14, "adParameters value contains malformed JSON.");
                logDispatcher.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
            }
            return null;
        }
        JSONArray adList = Utils2.getJsonArrayOrLog("ad", "adParameters have no ad list.", parameters);
        if (adList == null) {
            return null;
        }
        if (adList.length() == 0) {
            if (logDispatcher != null) {
                Error error = new Error("Core", 14, "adParameters ad list is empty.");
                logDispatcher.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, error));
            }
            return null;
        }
        return adList;
    }

    /**
     * logger starts as null, so a freshly built parser works but reports no warnings.
     */
    public VastParser() {}

    // Lets parseSession throw PulseException without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure turns this cast into a no-op, so the original throwable, checked or not, is
        // thrown unchanged. The RuntimeException return type lets callers write throw rethrow(e),
        // which the compiler treats as ending the method.
        throw (T) thrown;
    }
}
