/*
 * Turns a VMAP document with inline VAST ads into lists of linear, non-linear and display ad
 * breaks, plus stream metadata. parse walks the document with a pull parser and hands each start
 * tag (its attributes copied into one reused map), end tag and text event to an AnalyticHandler.
 * The handler collects values into mutable scratch holders while elements open. When elements
 * close, it builds creatives, adverts and AdBreak objects from those values and resets the holder,
 * so the next sibling starts empty. Text lives in one field that characters sets and endElement
 * reads and then clears, while Extension and CreativeExtension content of foreign types is
 * captured as XmlNode trees on list-based stacks.
 */
package com.velnodex.admanagement;

import android.text.TextUtils;

import com.velnodex.admanagement.AdBreak.BreakType;
import com.velnodex.admanagement.internal.AnalyticPayload;
import com.velnodex.admanagement.util.ConversionUtils;
import com.velnodex.admanagement.util.Version;
import com.velnodex.admanagement.util.YoLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * A streaming pull-based XML parser for VMAP/VAST ad break documents.
 */
public final class AnalyticParser
{
    /**
     * Minimum VAST version required
     */
    public static final Version version = new Version("4.2");

    /**
     * Captures the value after "yo.p.si=" up to the next ampersand or the end of the string. For a
     * suffix "a=1&yo.p.si=abc&b=2", group 1 is "abc". It is applied to the velnodex:Stream
     * urlSuffix to fill StreamData.sessionId.
     */
    public static final Pattern sessionIdPattern = Pattern.compile("yo.p.si=([^&]+)");

    /**
     * Kind of creative block open inside the current Ad. The Linear, NonLinearAds and CompanionAds
     * start tags set it, and it goes back to NONE when the Ad closes. It decides where Tracking
     * URLs, extension nodes and universal ad ids are routed.
     */
    public enum CreativeType
    {
        NONE, COMPANION, LINEAR, NONLINEAR
    }

    /**
     * Wrapper for stream data
     */
    public static class StreamData
    {
        public String urlDomain;

        public String urlSuffix;

        /**
         * Stream length in milliseconds; 0 is passed as the fallback when the duration attribute
         * is missing or does not parse.
         */
        public int duration;

        /**
         * Filled from urlSuffix through sessionIdPattern; stays null when the suffix lacks that
         * parameter.
         */
        public String sessionId;

        /**
         * Set only when both pdtstart and pdtend are present on the Stream tag; a pdtinitial that
         * does not parse leaves this null.
         */
        public Date pdtInitial;

        /**
         * pdtStart and pdtEnd are assigned together, and only when both parse and the end is not
         * before the start.
         */
        public Date pdtStart;

        public Date pdtEnd;
    }

    /**
     * Wrapper for VAST data
     */
    public static class AdvertData
    {
        /**
         * Head of a chain of AdWrapper entries. Each new AdWrapper start tag becomes the head and
         * links the previous head as its child, so the wrapper seen last comes first.
         */
        public AdvertWrapper advertWrapper;

        /**
         * Starts as null for a fresh handler and is reset to NONE at each Ad end; the Tracking,
         * addNode and Creative-end routing compare against it.
         */
        public CreativeType creativeType;

        public String adId;

        public int sequence;

        public String adType;

        public String adSystemVersion;

        public String advertiserId;

        public String categoryAuthority;

        public String pricingModel;

        public String pricingCurrency;

        public String surveyType;

        /**
         * True when the AdTitle text, trimmed, is exactly "filler".
         */
        public boolean filler;

        /**
         * Set for an Ad opened inside a non-linear or display break. An invalid advert with this
         * flag is spared the missing-linear-creative parsing error at Ad end.
         */
        public boolean nonLinear;

        public LinearCreative linearCreative;

        public NonLinearAds nonLinearAds;

        public CompanionAds companionAds;

        /**
         * Root XmlNode of the captured Extensions tree, stored when the Extensions element closes.
         */
        public XmlNode extensionNode;

        public ArrayList<VASTProperty> properties;

        /**
         * Used as a stack of open extension nodes. Index 0 is the Extensions root and the last
         * entry is the innermost open element; closed children are popped into their parent's
         * children list.
         */
        public ArrayList<XmlNode> extensions;

        public TrackingReport impressionReport;

        public TrackingReport errorReport;

        /**
         * Keyed by element name (Viewable, ViewUndetermined or NotViewable). A repeated element
         * adds its URL to the existing report.
         */
        public HashMap<String, TrackingReport> viewableReports;

        public String vendor;

        /**
         * Only Verification entries that have a vendor and at least one resource are kept here.
         */
        public ArrayList<AdVerification> verifications;

        /**
         * Tracking reports for verification events inside the current Verification; replaced with
         * a fresh map after each Verification closes.
         */
        public HashMap<String, TrackingReport> verificationReports;

        /**
         * ExecutableResource and JavaScriptResource properties gathered for the current
         * Verification and replaced after it closes.
         */
        public ArrayList<VASTProperty> executableResources;

        /**
         * Shared scratch for the ExecutableResource and JavaScriptResource start tags; cleared
         * when either element closes, so one resource's value does not carry over to the next.
         */
        public String apiFramework;

        public String browserOptional;

        public String executableType;

        public String verificationParameters;

        /**
         * Returns the part of adId after the "_YO_" separator only when the split gives exactly
         * two pieces. "123_YO_45" gives "45", "abc" gives "", and "a_YO_b_YO_c" gives "" because
         * it splits into three. String.split drops trailing empty pieces, so "abc_YO_" splits into
         * one piece and also gives "".
         */
        public final String getAdSuffix()
        {
            String suffix = "";

            if (adId != null)
            {
                String[] split = adId.split("_YO_");
                if (split.length == 2)
                {
                    suffix = split[1];
                }
            }
            return suffix;
        }
    }

    /**
     * Wrapper for AdBreak data
     */
    public static class AdbreakData
    {
        /**
         * Adverts accepted at each Ad end inside the current break, in document order.
         */
        public ArrayList<Advert> ads;

        public HashMap<String, TrackingReport> trackingReports;

        /**
         * event attribute of the open vmap:Tracking, read when that element closes.
         */
        public String trackingEvent;

        /**
         * Break start in milliseconds. It is -1 for a linear break whose timeOffset does not parse
         * and 0 for other types in that case, and the broker may replace it when the break closes.
         */
        public long timeOffset;

        /**
         * -1 when the velnodex:AdBreak duration is missing or bad; stays 0 when earlyReturn is
         * given or no velnodex:AdBreak appears.
         */
        public int duration;

        public String position;

        public AdBreak.BreakType breakType;

        public String breakId;

        public String adTagUri;

        /**
         * Absolute early-return time, equal to the break timeOffset plus the parsed earlyReturn
         * offset; 0 means none.
         */
        public long earlyReturn;
    }

    /**
     * Wrapper for Creative data
     */
    public static class CreativeData
    {
        public String adId;

        public String creativeId;

        public int sequence;

        /**
         * Filled at each UniversalAdId end and handed to the creatives of the current type when
         * Creative closes.
         */
        public ArrayList<VASTProperty> universalAdIds;

        public String idRegistry;

        /**
         * Root of the finished CreativeExtensions tree when it was captured outside a companion
         * context.
         */
        public XmlNode standardNode;

        /**
         * Stack of open CreativeExtensions nodes outside a companion context, laid out like
         * AdvertData.extensions.
         */
        public ArrayList<XmlNode> standardNodes;

        public ArrayList<String> clickTracking;

        public String clickThrough;

        public VASTProperty adParameters;

        public String resourceCreativeType;

        /**
         * event attribute of the open Tracking element. For progress events the offset is
         * appended, so offset "25%" gives "progress-25%".
         */
        public String trackingEvent;

        public boolean xmlEncoded;

        /**
         * Raw Duration text; this class does not convert it to milliseconds.
         */
        public String duration;

        public String skipOffset;

        public HashMap<String, TrackingReport> trackingReports;

        /**
         * One report that gathers the URLs of every interactive event of a linear creative. It is
         * named after the first such event seen.
         */
        public TrackingReport clickTrackingReport;

        public ArrayList<IndustryIcon> icons;

        public String mediaFile;

        public ArrayList<String> customClicks;

        public ArrayList<Resource> resources;

        /**
         * Root of a CreativeExtensions tree captured inside CompanionAds.
         */
        public XmlNode fallbackNode;

        public String altText;

        /**
         * Stack of open extension nodes inside CompanionAds. It is final and is not replaced by
         * reset or at Creative end; entries leave it only through popNode.
         */
        public final ArrayList<XmlNode> companionNodes = new ArrayList<>();

        /**
         * Non-empty attributes from the InteractiveCreativeFile, NonLinear and Companion start
         * tags, collected through addProperty.
         */
        public ArrayList<VASTProperty> interactiveProperties;

        public String interactiveFile;

        /**
         * Every collection starts empty, so the end-tag handlers can add to them without null
         * checks.
         */
        public CreativeData()
        {
            universalAdIds = new ArrayList<>();
            standardNodes = new ArrayList<>();
            clickTracking = new ArrayList<>();
            customClicks = new ArrayList<>();
            resources = new ArrayList<>();
            trackingReports = new HashMap<>();
            icons = new ArrayList<>();
            interactiveProperties = new ArrayList<>();
        }

        /**
         * Clears the per-creative values after each Linear, NonLinear or Companion closes. The
         * Creative-level adId, creativeId, sequence, universalAdIds, idRegistry and extension
         * nodes are kept until Creative itself closes. Fresh collections are assigned rather than
         * cleared, so a list already handed to a constructed creative is left untouched.
         */
        public final void reset()
        {
            clickThrough = null;
            clickTracking = new ArrayList<>();
            customClicks = new ArrayList<>();
            resources = new ArrayList<>();
            duration = null;
            trackingReports = new HashMap<>();
            clickTrackingReport = null;
            icons = new ArrayList<>();
            mediaFile = null;
            skipOffset = null;
            adParameters = null;
            resourceCreativeType = null;
            trackingEvent = null;
            xmlEncoded = false;
            altText = null;
            fallbackNode = null;
            interactiveFile = null;
            interactiveProperties = new ArrayList<>();
        }
    }

    /**
     * Wrapper for NonLinear data
     */
    public static class NonLinearAdsData
    {
        public HashMap<String, TrackingReport> trackingReports;

        /**
         * Accepted NonLinear creatives of the open NonLinearAds; packaged into a NonLinearAds and
         * replaced when that element closes.
         */
        public ArrayList<NonLinearCreative> creatives;
    }

    /**
     * Wrapper for Companion data
     */
    public static class CompanionAdsData
    {
        /**
         * Raw required attribute of CompanionAds, passed to CompanionAds unchanged.
         */
        public String required;

        public ArrayList<CompanionCreative> companions;
    }

    /**
     * Wrapper for Icon data
     */
    public static class IconData
    {
        public ArrayList<Resource> resources;

        /**
         * Non-empty Icon attributes. A non-empty list also marks an open Icon, which routes
         * resources, xmlEncoded and AltText-free handling to this holder instead of CreativeData.
         */
        public ArrayList<VASTProperty> properties;

        public String clickThrough;

        public String creativeType;

        public ArrayList<String> clickTracking;

        /**
         * IconClickFallbackImage entries that passed validation inside the open Icon.
         */
        public ArrayList<IconClickFallbackImage> fallbackImages;

        public ArrayList<String> viewTracking;

        public boolean xmlEncoded;
    }

    /**
     * Wrapper for IconClickFallbackImage data
     */
    public static class IconClickFallbackImageData
    {
        /**
         * width and height of the open IconClickFallbackImage. A non-empty list marks an open
         * fallback image, which takes precedence over an Icon for StaticResource and AltText.
         */
        public ArrayList<VASTProperty> properties;

        public String altText;

        /**
         * Last valid StaticResource inside the fallback image; a later valid one replaces it.
         */
        public Resource resource;

        public String creativeType;
    }

    /**
     * The class handles reading VAST data
     */
    public static class AnalyticHandler
    {
        public final CompanionAdsData companionAdsData;

        public final NonLinearAdsData nonLinearAdsData;

        /**
         * Valid breaks are sorted into these three lists by type as each vmap:AdBreak closes.
         */
        public final ArrayList<AdBreak> linearAdBreaks = new ArrayList<>();

        public final ArrayList<AdBreak> nonLinearAdBreaks = new ArrayList<>();

        public final ArrayList<AdBreak> displayAdBreaks = new ArrayList<>();

        public final StreamData streamData;

        public final AdvertData advertData;

        public final CreativeData creativeData;

        public final AdbreakData adbreakData;

        public final IconData iconData;

        public final IconClickFallbackImageData iconClickFallbackImageData;

        /**
         * True between a captured Extension start and its end. While set, startElement records
         * every element as an XmlNode, and endElement only closes nodes.
         */
        public boolean inExtension;

        /**
         * Same role as inExtension for a captured CreativeExtension; the nodes go to
         * companionNodes or standardNodes.
         */
        public boolean inCreativeExtension;

        /**
         * True between the CompanionAds start and end tags. Together with creativeType COMPANION,
         * it routes extension nodes to companionNodes.
         */
        public boolean inCompanion;

        /**
         * Latest text event. endElement reads it and then sets it to null, so an element's value
         * is the last text chunk reported before its end tag.
         */
        public String text;

        /**
         * Set by the vmap:VMAP start tag; parse returns null if it stays false.
         */
        public boolean foundVast;

        /**
         * Cleared when the VAST version check fails, which stops the parse loop and makes parse
         * return null.
         */
        public boolean valid;

        /**
         * When true, each linear break's offset is passed through the broker's resolveOffset as
         * the break closes.
         */
        public final boolean resolveBreakOffsets;

        public final AnalyticBroker broker;

        /**
         * earlyReturn time of the last invalid break that carried one.
         */
        public long earlyReturnOffset;

        /**
         * Constructor
         */
        public AnalyticHandler(final AnalyticBroker broker, final boolean resolveBreakOffsets)
        {
            // The handler starts valid; in this class only the VAST version check clears the flag.
            valid = true;
            // The holders and their collections are created up front, so the handlers can add to
            // them without null checks.
            streamData = new StreamData();
            adbreakData = new AdbreakData();
            adbreakData.ads = new ArrayList<>();
            adbreakData.trackingReports = new HashMap<>();
            advertData = new AdvertData();
            advertData.properties = new ArrayList<>();
            advertData.extensions = new ArrayList<>();
            advertData.viewableReports= new HashMap<>();
            advertData.verifications = new ArrayList<>();
            advertData.verificationReports = new HashMap<>();
            advertData.executableResources = new ArrayList<>();
            nonLinearAdsData = new NonLinearAdsData();
            nonLinearAdsData.trackingReports = new HashMap<>();
            nonLinearAdsData.creatives = new ArrayList<>();
            creativeData = new CreativeData();
            companionAdsData = new CompanionAdsData();
            companionAdsData.companions = new ArrayList<>();
            iconData = new IconData();
            iconData.resources = new ArrayList<>();
            iconData.properties = new ArrayList<>();
            iconData.clickTracking = new ArrayList<>();
            iconData.fallbackImages = new ArrayList<>();
            iconData.viewTracking = new ArrayList<>();
            iconClickFallbackImageData = new IconClickFallbackImageData();
            iconClickFallbackImageData.properties = new ArrayList<>();
            iconClickFallbackImageData.resource = null;
            this.broker = broker;
            this.resolveBreakOffsets = resolveBreakOffsets;
        }

        /**
         * Stores every text chunk for endElement. Inside a captured extension, non-blank trimmed
         * text is also written onto the innermost open node.
         */
        public final void characters(final String text)
        {
            this.text = text;
            if (inExtension || inCreativeExtension)
            {
                if (!TextUtils.isEmpty(this.text.trim()))
                {
                    // Ad-level extensions use advertData.extensions. A creative extension uses
                    // companionNodes while a companion block is open, and standardNodes otherwise.
                    List<XmlNode> nodes = inExtension ? advertData.extensions
                                                      : advertData.creativeType == CreativeType.COMPANION && inCompanion
                                                        ? creativeData.companionNodes : creativeData.standardNodes;
                    if (nodes.size() > 0)
                    {
                        // The last entry is the innermost open node. When the content is mixed,
                        // only the last non-blank chunk is kept on it.
                        XmlNode node = nodes.get(nodes.size() - 1);
                        node.text = this.text.trim();
                    }
                }
            }
        }

        /**
         * Records attribute values from an opening tag into the scratch holders. Outside
         * extensions it dispatches on the qualified tag name, and names not listed are ignored.
         * Inside a captured extension every element becomes an XmlNode pushed on the matching
         * stack. The attributes map belongs to parse, which clears it right after this method
         * returns.
         */
        public final void startElement(final String name, final HashMap<String, String> attributes)
        {
            String value;
            final IconClickFallbackImageData iconFallbackData = iconClickFallbackImageData;
            final IconData iconData = this.iconData;
            final AdvertData advertData = this.advertData;
            final CompanionAdsData companionAdsData = this.companionAdsData;
            final CreativeData creativeData = this.creativeData;
            final AnalyticBroker broker = this.broker;
            final AdbreakData adbreakData = this.adbreakData;

            // While inside a non-Velnodex Extension or CreativeExtension, every element is recorded
            // as a generic XmlNode and none of the VAST handling below applies.
            if (!inExtension && !inCreativeExtension)
            {
            switch (name)
            {
                // Marks the VMAP root; parse rejects documents in which this tag is absent.
                case "vmap:VMAP":

                    foundVast = true;
                    break;

                case "vmap:AdBreak":

                    // A missing or unrecognised breakType counts as LINEAR, compared
                    // case-insensitively.
                    value = attributes.get("breakType");
                    final BreakType breakType;
                    if ("nonlinear".equalsIgnoreCase(value))
                    {
                        breakType = BreakType.NONLINEAR;
                    }
                    else if ("display".equalsIgnoreCase(value))
                    {
                        breakType = BreakType.DISPLAY;
                    }
                    else
                    {
                        breakType = BreakType.LINEAR;
                    }

                    adbreakData.breakType = breakType;

                    value = attributes.get("timeOffset");

                    // Linear breaks fall back to -1 when timeOffset does not parse; other types
                    // fall back to 0. When an invalid linear break closes with a -1 start, a
                    // parsing error is added.
                    adbreakData.timeOffset = ConversionUtils
                        .parseTimeToMillis(breakType == BreakType.LINEAR ? -1 : 0, value);
                    // breakId is copied into every tracking, impression and viewable report built
                    // while this break is open.
                    adbreakData.breakId = attributes.get("breakId");
                    break;

                case "vmap:Tracking":

                    // Held until the vmap:Tracking end tag, where it is checked against the
                    // allowed break events.
                    adbreakData.trackingEvent = attributes.get("event");
                    break;

                case "velnodex:AdBreak":

                    // The earlyReturn value is relative to the break's timeOffset, so vmap:AdBreak
                    // must come before velnodex:AdBreak. For example, a timeOffset of 60000 ms and
                    // an earlyReturn that parses to 10000 ms gives 70000. When earlyReturn is
                    // present, duration is not read and keeps its reset value of 0.
                    String earlyReturn = attributes.get("earlyReturn");
                    value = attributes.get("duration");
                    if (!TextUtils.isEmpty(earlyReturn))
                    {
                        int offset = ConversionUtils.parseTimeToMillis(-1, earlyReturn);
                        if (offset != -1)
                        {
                            adbreakData.earlyReturn = adbreakData.timeOffset + offset;
                        }
                        else
                        {
                            Constant.callerLocation();
                            YoLog.logMessage("Invalid early return value '" + earlyReturn + "'");
                        }
                    }
                    else
                    {
                        int duration = ConversionUtils.parseTimeToMillis(-1, value);
                        // -1 means missing or unparseable; the check below turns that into a
                        // parsing error for linear breaks only.
                        adbreakData.duration = duration;

                        // Report a linear ad break without duration
                        if ((BreakType.LINEAR == adbreakData.breakType) && (duration == -1))
                        {
                            broker.getParsingErrors().addError(new ParsingErrors.Error());
                        }
                    }

                    // Passed with timeOffset to the broker's resolveOffset when the break closes.
                    adbreakData.position = attributes.get("position");
                    break;

                case "velnodex:Stream":

                    streamData.urlDomain = attributes.get("urlDomain");
                    streamData.urlSuffix = attributes.get("urlSuffix");
                    streamData.duration = ConversionUtils.parseTimeToMillis(0, attributes.get("duration"));

                    if (streamData.urlSuffix != null)
                    {
                        // find scans the whole suffix, so the session parameter may appear
                        // anywhere in it.
                        Matcher matcher = sessionIdPattern.matcher(streamData.urlSuffix);
                        if (matcher.find())
                        {
                            streamData.sessionId = matcher.group(1);
                        }
                    }

                    // ok if this doesn't exist
                    value = attributes.get("pdtinitial");

                    final String start = attributes.get("pdtstart");
                    final String end = attributes.get("pdtend");

                    // PDT values are used only as a pair. With either one missing or empty,
                    // nothing here is set, including pdtInitial.
                    if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end))
                    {
                        // The pattern has no zone field, so times are read in the default time
                        // zone of the format. parse(String) reads from the start and ignores
                        // trailing text, so a suffix after the milliseconds is dropped.
                        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
                        if (!TextUtils.isEmpty(value))
                        {
                            try
                            {
                                streamData.pdtInitial = format.parse(value);
                            }
                            catch (final ParseException ignored)
                            {
                                // A bad pdtinitial is dropped without affecting start and end.
                                streamData.pdtInitial = null;
                            }
                        }

                        try
                        {
                            // Both values parse inside one try block, so one bad value discards
                            // the pair and pdtInitial too.
                            final Date pdtStart = format.parse(start);
                            final Date pdtEnd = format.parse(end);

                            //PDT end must not be before start
                            if (pdtEnd.before(pdtStart))
                            {
                                Constant.callerLocation();
                                YoLog.logChunked("PDT end before start for STREAM");
                                // pdtStart and pdtEnd are left as they were, and pdtInitial is
                                // dropped.
                                streamData.pdtInitial = null;
                            }
                            else
                            {
                                streamData.pdtStart = pdtStart;
                                streamData.pdtEnd = pdtEnd;
                            }
                        }
                        catch (final ParseException e)
                        {
                            Constant.callerLocation();
                            YoLog.logChunked("Invalid PDT start or end for STREAM");
                            streamData.pdtInitial = null;
                            streamData.pdtStart = null;
                            streamData.pdtEnd = null;
                        }
                    }
                    break;

                case "Ad":

                    // sequence defaults to 0 when it is missing or not an integer.
                    advertData.adId = attributes.get("id");
                    final Integer sequence = ConversionUtils.parseIntOrNull(attributes.get("sequence"));
                    advertData.sequence = sequence != null ? sequence : 0;
                    advertData.adType = attributes.get("adType");

                    // Ads inside non-linear or display breaks are flagged, so that a missing
                    // linear creative does not raise the first parsing error at Ad end.
                    if (adbreakData.breakType != BreakType.LINEAR)
                    {
                        advertData.nonLinear = true;
                    }
                    break;

                case "AdSystem":

                    advertData.adSystemVersion = attributes.get("version");
                    break;

                case "AdWrapper":

                    // Missing or empty attributes become empty strings. The AdSystem attribute is
                    // looked up with capital letters, as written.
                    String id = attributes.get("id");
                    String creativeId = attributes.get("creativeId");
                    String adSystem = attributes.get("AdSystem");
                    id = TextUtils.isEmpty(id) ? "" : id;
                    creativeId = TextUtils.isEmpty(creativeId) ? "" : creativeId;
                    adSystem = TextUtils.isEmpty(adSystem) ? "" : adSystem;

                    AdvertWrapper advertWrapper = new AdvertWrapper(id, creativeId, adSystem);
                    // With AdWrapper tags A then B, advertWrapper ends as B and B.child is A.
                    if (this.advertData.advertWrapper != null)
                    {
                        advertWrapper.child = this.advertData.advertWrapper;
                    }
                    this.advertData.advertWrapper = advertWrapper;
                    break;

                case "Advertiser":

                    advertData.advertiserId = attributes.get("id");
                    break;

                case "Category":

                    advertData.categoryAuthority = attributes.get("authority");
                    break;

                case "Verification":

                    advertData.vendor = attributes.get("vendor");
                    break;

                case "Pricing":

                    // The model is upper-cased here. A missing model becomes "", which fails the
                    // non-empty check when Pricing closes, so the property is dropped.
                    final String model = attributes.get("model");
                    if (model != null)
                    {
                        advertData.pricingModel = model.toUpperCase();
                    }
                    else
                    {
                        advertData.pricingModel = "";
                    }
                    advertData.pricingCurrency = attributes.get("currency");
                    break;

                case "Survey":

                    advertData.surveyType = attributes.get("type");
                    break;

                case "UniversalAdId":

                    // Held until the UniversalAdId end tag pairs it with the element text.
                    creativeData.idRegistry = attributes.get("idRegistry");
                    break;

                case "VAST":

                    // An IllegalArgumentException marks the handler invalid, whether it is thrown
                    // explicitly for a version below the minimum or comes from building the
                    // Version. parse then stops reading and returns null.
                    value = attributes.get("version");
                    try
                    {
                        if (new Version(value).compareTo(version) < 0)
                        {
                            throw new IllegalArgumentException();
                        }
                    }
                    catch (IllegalArgumentException ignored)
                    {
                        valid = false;
                        Constant.callerLocation();
                        YoLog.logMessage("Invalid or missing VAST version; is AV tag defined?");
                        // The parsing error is added here, so parse adds none of its own on the
                        // invalid path.
                        broker.getParsingErrors().addError(new ParsingErrors.Error());
                    }
                    break;

                case "InteractiveCreativeFile":

                    // apiFramework, type and variableDuration go into interactiveProperties.
                    // variableDuration is recorded as "false" when it is absent or empty.
                    addProperty("apiFramework", attributes);
                    addProperty("type", attributes);

                    final String variableDuration = attributes.get("variableDuration");
                    if (TextUtils.isEmpty(variableDuration))
                    {
                        creativeData.interactiveProperties.add(new VASTProperty("variableDuration", "false"));
                    }
                    else
                    {
                        addProperty("variableDuration", attributes);
                    }
                    break;

                case "Linear":

                    // skipoffset is kept as the raw attribute string for the LinearCreative built
                    // at Linear end.
                    advertData.creativeType = CreativeType.LINEAR;
                    value = attributes.get("skipoffset");
                    creativeData.skipOffset = value;
                    break;

                case "NonLinearAds":

                    advertData.creativeType = CreativeType.NONLINEAR;
                    break;

                case "NonLinear":

                    // Each attribute with a non-empty value goes through addProperty into
                    // creativeData.interactiveProperties; reset replaces that list when the
                    // NonLinear closes.
                    for (final String key : attributes.keySet())
                    {
                        addProperty(key, attributes);
                    }
                    break;

                case "CompanionAds":

                    // From here until CompanionAds closes, creative extension nodes go to
                    // companionNodes.
                    advertData.creativeType = CreativeType.COMPANION;
                    value = attributes.get("required");
                    companionAdsData.required = value;
                    inCompanion = true;
                    break;

                case "Companion":

                    for (final String key : attributes.keySet())
                    {
                        addProperty(key, attributes);
                    }
                    break;

                case "Creative":

                    // These ids stay in creativeData until Creative closes, because reset does not
                    // touch them.
                    creativeData.adId = attributes.get("adId");
                    creativeData.creativeId = attributes.get("id");
                    value = attributes.get("sequence");
                    final Integer intValue = ConversionUtils.parseIntOrNull(value);
                    // sequence defaults to 0 when it is missing or not an integer.
                    creativeData.sequence = intValue != null ? intValue : 0;
                    break;

                case "AdParameters":

                    value = attributes.get("xmlEncoded");
                    // The property is created now with its xmlEncoded attribute, and receives its
                    // text when AdParameters closes.
                    creativeData.adParameters = new VASTProperty("AdParameters", null, "xmlEncoded", value);
                    break;

                case "Tracking":

                    // Only progress events get the offset appended: offset "25%" yields
                    // "progress-25%", and an empty or missing offset leaves plain "progress".
                    creativeData.trackingEvent = attributes.get("event");
                    if ("progress".equals(creativeData.trackingEvent))
                    {
                        final String offset = attributes.get("offset");
                        if (offset != null)
                        {
                            if (!TextUtils.isEmpty(offset))
                            {
                                creativeData.trackingEvent += "-" + offset;
                            }
                        }
                    }
                    break;

                case "StaticResource":

                    // The open context is detected through non-empty property lists. A fallback
                    // image wins over an Icon, and an Icon wins over the creative itself.
                    if (!iconFallbackData.properties.isEmpty())
                    {
                        iconFallbackData.creativeType = attributes.get("creativeType");
                    }
                    else if (!iconData.properties.isEmpty())
                    {
                        iconData.creativeType = attributes.get("creativeType");
                    }
                    else
                    {
                        creativeData.resourceCreativeType = attributes.get("creativeType");
                    }
                    break;

                case "CreativeExtension":

                    String type = attributes.get("type");
                    if (type == null)
                    {
                        type = "";
                    }
                    // Extensions whose type contains "com.velnodex" or "AdVerifications" are not
                    // captured. Their children are parsed as normal VAST elements instead.
                    if (!type.contains("com.velnodex") && !type.contains("AdVerifications"))
                    {
                        inCreativeExtension = true;
                        // Pushed above the CreativeExtensions root, so the stack holds two entries
                        // while only this extension is open. closeElement relies on that count.
                        addNode(new XmlNode(name, attributes));
                    }
                    break;

                case "CreativeExtensions":

                    // Pushed as the stack root; it is popped and stored as standardNode or
                    // fallbackNode when CreativeExtensions closes.
                    addNode(new XmlNode(name, attributes));
                    break;

                case "Icon":

                    // Only non-empty attributes are kept. The list becoming non-empty is what
                    // marks the Icon as open for the resource handlers.
                    for (final String key : attributes.keySet())
                    {
                        value = attributes.get(key);
                        if (!TextUtils.isEmpty(value))
                        {
                            iconData.properties.add(new VASTProperty(key, value));
                        }
                    }
                    break;

                case "IconClickFallbackImage":

                    // Only non-empty width and height are kept. A fallback image that has neither
                    // leaves the list empty and is not detected as open.
                    value = attributes.get("width");
                    if (!TextUtils.isEmpty(value))
                    {
                        iconFallbackData.properties.add(new VASTProperty("width", value));
                    }

                    value = attributes.get("height");
                    if (!TextUtils.isEmpty(value))
                    {
                        iconFallbackData.properties.add(new VASTProperty("height", value));
                    }
                    break;

                case "HTMLResource":

                    value = attributes.get("xmlEncoded");
                    // Encoded means the attribute is "true" in any case, or "1"; anything else,
                    // including absent, is false.
                    final boolean encoded = "true".equalsIgnoreCase(value) || "1".equals(value);
                    if (!iconData.properties.isEmpty())
                    {
                        iconData.xmlEncoded = encoded;
                    }
                    else
                    {
                        creativeData.xmlEncoded = encoded;
                    }
                    break;

                case "Extension":

                    value = attributes.get("type");
                    if (value == null)
                    {
                        value = "";
                    }
                    // Uses the same filter as CreativeExtension: foreign types are captured as
                    // nodes, and Velnodex or AdVerifications types are parsed as ordinary VAST.
                    if (!value.contains("com.velnodex") && !value.contains("AdVerifications"))
                    {
                        inExtension = true;
                        advertData.extensions.add(new XmlNode(name, attributes));
                    }
                    break;

                case "Extensions":

                    // Root of the Ad-level extension stack, popped into advertData.extensionNode
                    // when Extensions closes.
                    advertData.extensions.add(new XmlNode(name, attributes));
                    break;

                case "ExecutableResource":

                    // Stored until the ExecutableResource end tag builds the property from the
                    // text.
                    advertData.apiFramework = attributes.get("apiFramework");
                    advertData.executableType = attributes.get("type");
                    break;

                case "JavaScriptResource":

                    advertData.apiFramework = attributes.get("apiFramework");
                    advertData.browserOptional = attributes.get("browserOptional");
                    break;
            }

            }
            else if (inExtension)
            {
                advertData.extensions.add(new XmlNode(name, attributes));
            }
            else if (inCreativeExtension)
            {
                addNode(new XmlNode(name, attributes));
            }
        }

        /**
         * Turns collected values into model objects as each element closes. The first switch
         * handles the break-level vmap tags. Every name then also reaches the second switch,
         * unless extension mode closed a node and returned early. text is cleared at the end, so
         * no value leaks into the next element.
         */
        public final void endElement(final String name)
        {
            String value;
            final IconClickFallbackImageData iconFallbackData = iconClickFallbackImageData;
            final IconData iconData = this.iconData;
            final AdvertData advertData = this.advertData;
            final CreativeData creativeData = this.creativeData;
            final AdbreakData adbreakData = this.adbreakData;
            final NonLinearAdsData nonLinearAdsData = this.nonLinearAdsData;
            final CompanionAdsData companionAdsData = this.companionAdsData;
            final AnalyticBroker broker = this.broker;

            if (!inExtension && !inCreativeExtension)
            {
            switch (name)
            {
                case "vmap:AdTagURI":

                    // No null check is made on text here; the value is the trimmed last text
                    // chunk.
                    adbreakData.adTagUri = text.trim();
                    break;

                case "vmap:Tracking":

                    final String eventMapped = adbreakData.trackingEvent;
                    // Only events listed in Constant.BREAK_EVENTS are kept; other events are
                    // logged and dropped.
                    if (Arrays.asList(Constant.BREAK_EVENTS).contains(eventMapped))
                    {
                        if (!TextUtils.isEmpty(text.trim()))
                        {
                            TrackingReport trackingEvent = adbreakData.trackingReports.get(adbreakData.trackingEvent);
                            if (trackingEvent == null)
                            {
                                // The first URL for an event creates the report with the break id
                                // and an empty ad suffix; later URLs for the same event are
                                // appended.
                                trackingEvent = new TrackingReport(eventMapped, text.trim(), adbreakData.breakId, "");
                                adbreakData.trackingReports.put(adbreakData.trackingEvent, trackingEvent);
                            }
                            else
                            {
                                trackingEvent.addUrl(text.trim());
                            }
                        }
                        else
                        {
                            Constant.callerLocation();
                            YoLog.logChunked("Discarding empty VMAP tracking URL");
                        }
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logLevel(64, "Discarding invalid vmap:Tracking event");
                    }
                    break;

                case "vmap:AdBreak":

                    // Resolution happens before the AdBreak is built, so the resolved offset
                    // becomes its start position.
                    if ((adbreakData.breakType == BreakType.LINEAR) && resolveBreakOffsets)
                    {
                        adbreakData.timeOffset = broker
                            .resolveOffset(adbreakData.timeOffset, adbreakData.position);
                    }

                    AdBreak adBreak = new AdBreak(adbreakData.timeOffset, adbreakData.duration, adbreakData.position,
                                                  adbreakData.trackingReports, adbreakData.breakType,
                                                  adbreakData.breakId, adbreakData.adTagUri);

                    // Accepted adverts are copied into the break in document order.
                    if (!adbreakData.ads.isEmpty())
                    {
                        long startTime = adBreak.startPosition;
                        adBreak.adverts.addAll(adbreakData.ads);
                        for (Advert advert : adBreak.adverts)
                        {
                            advert.startTime = startTime;
                            startTime += advert.getDuration();
                        }
                    }

                    // Set broker
                    adBreak.analyticBroker = broker;
                    // Each advert starts where the previous one ends. With a break start of 60000
                    // ms and adverts of 15000 and 30000 ms, the start times are 60000 and 75000.
                    // Each advert also gets the broker reference.
                    long startTime = adBreak.startPosition;
                    for (Advert ad : adBreak.adverts)
                    {
                        ad.startTime = startTime;
                        startTime += ad.getDuration();
                        ad.analyticBroker = broker;

                        // Set broker
                        for (AdVerification verification : ad.verifications)
                        {
                            AnalyticBroker adBroker = ad.analyticBroker;
                            MergeResponseListener merger = new MergeResponseListener(ad, 1);
                            verification.eventSource.listeners.add(merger);
                            verification.analyticBroker = adBroker;
                        }

                        // Zero-duration adverts get no progress events. Others get the standard
                        // marks at 0, 0.25, 0.5, 0.75 and 1 of their duration.
                        if (!ad.isZeroDuration)
                        {
                            ad.addProgressEvent(0.0, "loaded");
                            ad.addProgressEvent(0.0, "start");
                            ad.addProgressEvent(0.25, "firstQuartile");
                            ad.addProgressEvent(0.5, "midpoint");
                            ad.addProgressEvent(0.75, "thirdQuartile");
                            ad.addProgressEvent(1.0, "complete");

                            // An advert that is not zero-duration had to have a linear creative to
                            // pass the Ad-end check, so linearCreative is set here.
                            LinearCreative linearCreative = ad.linearCreative;

                            // Resolve any non-standard tracking events here...
                            final Map<String, TrackingReport> events = linearCreative.trackingEvents;
                            for (final Map.Entry<String, TrackingReport> event : events.entrySet())
                            {
                                // Custom progress keys come from the Tracking start tag as
                                // "progress-<offset>". The offset is a percentage or a time, and
                                // becomes a fraction of the creative duration.
                                if (event.getKey().contains("progress"))
                                {
                                    final String[] eventSplit = event.getKey().split("-");
                                    double progress = -1.0;

                                    // Catches a bare "progress" key, or an offset that itself
                                    // contains a hyphen and so splits into more than two parts.
                                    if (eventSplit.length != 2)
                                    {
                                        Constant.callerLocation();
                                        YoLog.logChunked("Badly formed progress event in VAST/VMAP:" + event.getKey());
                                    }
                                    else if (eventSplit[1].contains("%"))
                                    {
                                        // Drops the trailing percent sign: "progress-25%" gives
                                        // 25.0, then 0.25. Text that is not numeric leaves
                                        // progress at -1, which is logged and skipped.
                                        String percent = eventSplit[1].substring(0, eventSplit[1].length() - 1);
                                        Double offset = null;
                                        try
                                        {
                                            offset = Double.parseDouble(percent);
                                        }
                                        catch (Exception ignored)
                                        {
                                            offset = null;
                                        }

                                        if (offset != null)
                                        {
                                            progress = offset / 100.0;
                                        }

                                        if (progress < 0.0)
                                        {
                                            Constant.callerLocation();
                                            YoLog.logChunked("Badly formed percentage string in VAST/VMAP:" + eventSplit[1]);
                                        }
                                    }
                                    else
                                    {
                                        // A time offset is divided by the creative duration:
                                        // "00:00:05" against a 20000 ms creative gives 5000 /
                                        // 20000 = 0.25. An unparseable time gives -1 and is
                                        // skipped.
                                        int offsetTime = ConversionUtils.parseTimeToMillis(-1, eventSplit[1]);
                                        progress = ((double) offsetTime) / ((double) linearCreative.durationMillis);
                                    }

                                    // Only non-negative fractions are registered, under the full
                                    // event key.
                                    if (progress >= 0.0)
                                    {
                                        ad.addProgressEvent(progress, event.getKey());
                                    }
                                }
                            }
                        }

                        final NonLinearAds nonLinearAds = ad.nonLinearAds;
                        // Every non-linear creative of the advert shares the tracking map of its
                        // NonLinearAds.
                        for (final NonLinearCreative nonLinearCreative : nonLinearAds.creatives)
                        {
                            nonLinearCreative.trackingEvents = nonLinearAds.trackingEvents;
                        }

                        final LinearCreative linearCreative = ad.linearCreative;

                        if (linearCreative != null)
                        {
                            final List<NonLinearCreative> nonLinearCreatives =
                                Collections.unmodifiableList(nonLinearAds.creatives);

                            // An interactive creative tracks those non-linear creatives whose
                            // apiFramework matches its own.
                            final InteractiveCreative interactiveCreative = linearCreative.interactiveCreative;
                            if (interactiveCreative != null)
                            {
                                interactiveCreative.trackingList = new ArrayList<NonLinearCreative>();

                                VASTProperty ad_apiFramework = null;
                                for (final VASTProperty property : interactiveCreative.properties)
                                {
                                    if (property.name.equals("apiFramework"))
                                    {
                                        ad_apiFramework = property;
                                        break;
                                    }
                                }

                                // Only the first apiFramework property on each side is compared,
                                // and the match is an exact string match. Creatives without that
                                // property are skipped.
                                if (ad_apiFramework != null)
                                {
                                    value = ad_apiFramework.value;

                                    VASTProperty nonlinear_apiFramework;

                                    for (final NonLinearCreative creative : nonLinearCreatives)
                                    {
                                        nonlinear_apiFramework = null;
                                        for (final VASTProperty property : creative.properties)
                                        {
                                            if (property.name.equals("apiFramework"))
                                            {
                                                nonlinear_apiFramework = property;
                                                break;
                                            }
                                        }
                                        if (nonlinear_apiFramework != null)
                                        {
                                            if (nonlinear_apiFramework.value.equals(value))
                                            {
                                                interactiveCreative.trackingList.add(creative);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        broker.getSessionProperties();
                        // Marks the advert as ready once its start time, broker, verifications and
                        // progress events are set.
                        ad.isActive = true;
                    }

                    // Valid breaks go to the list for their type; a break type outside the three
                    // enum cases listed is dropped silently.
                    if (adBreak.isValid())
                    {
                        switch (adBreak.breakType)
                        {
                            case LINEAR:
                                linearAdBreaks.add(adBreak);
                                break;
                            case NONLINEAR:
                                nonLinearAdBreaks.add(adBreak);
                                break;
                            case DISPLAY:
                                displayAdBreaks.add(adBreak);
                                break;
                            default:
                                break;
                        }
                    }
                    else
                    {
                        // An invalid break that carries an earlyReturn is kept only as
                        // earlyReturnOffset and raises no parsing error.
                        if (adbreakData.earlyReturn != 0)
                        {
                            earlyReturnOffset = adbreakData.earlyReturn;
                        }
                        else
                        {
                            Constant.callerLocation();
                            YoLog.logChunked("Discarding empty ad break");
                            // Parsing errors apply only to linear breaks: one for an unparseable
                            // start, and one when the break has neither adverts nor tracking
                            // reports.
                            if (BreakType.LINEAR == adBreak.breakType)
                            {
                                if (adBreak.startPosition == -1)
                                {
                                    broker.getParsingErrors().addError(new ParsingErrors.Error());
                                }

                                if (adBreak.adverts.isEmpty() && adBreak.trackingReports.isEmpty())
                                {
                                    broker.getParsingErrors().addError(new ParsingErrors.Error());
                                }
                            }
                        }
                    }

                    // Close (ad)break
                    adbreakData.ads = new ArrayList<>();
                    // Fresh collections leave the lists handed to the AdBreak untouched. Scalar
                    // fields return to their defaults, so the next break starts clean.
                    adbreakData.trackingReports = new HashMap<>();
                    adbreakData.trackingEvent = null;
                    adbreakData.timeOffset = 0;
                    adbreakData.duration = 0;
                    adbreakData.position = null;
                    adbreakData.breakType = null;
                    adbreakData.breakId = null;
                    adbreakData.adTagUri = null;
                    adbreakData.earlyReturn = 0;
                    break;
            }
            }
            else
            {
                // Inside a captured extension, the end tag only closes the matching node; none of
                // the VAST handling below runs.
                closeElement(name);
                text = null;
                return;
            }

            // Element-level end handling that applies everywhere outside captured extensions.
            switch (name)
            {
                case "UniversalAdId":
                    // A non-blank id is stored together with the idRegistry from its start tag; a
                    // blank one is logged and dropped.
                    if (!TextUtils.isEmpty(text.trim()))
                    {
                        creativeData.universalAdIds
                            .add(new VASTProperty("UniversalAdId", text.trim(), "idRegistry",
                                                  creativeData.idRegistry));
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logChunked("Discarding empty UniversalAdId URL");
                    }
                    break;

                case "CreativeExtensions":

                    // Pops the CreativeExtensions root and stores it as standardNode, or as
                    // fallbackNode inside a companion block.
                    popNode(false, false);
                    break;

                case "Extensions":

                    // Pops the Extensions root and stores it as advertData.extensionNode.
                    popNode(true, false);
                    break;

                case "InteractiveCreativeFile":

                    creativeData.interactiveFile = text.trim();
                    break;

                case "AdTitle":

                    // Filler check
                    value = text.trim();
                    // The title is always stored, even when empty; only an exact "filler" match
                    // sets the filler flag.
                    advertData.properties.add(new VASTProperty("AdTitle", value));
                    if ("filler".equals(value))
                    {
                        advertData.filler = true;
                    }
                    break;

                case "Category":

                    // Stored with the authority from the start tag, which may be null.
                    advertData.properties
                        .add(new VASTProperty("Category", text.trim(), "authority", advertData.categoryAuthority));
                    break;

                case "Advertiser":

                    advertData.properties
                        .add(new VASTProperty("Advertiser", text.trim(), "id", advertData.advertiserId));
                    break;

                case "Pricing":

                    // A Pricing property is kept only when its text, its currency and its model
                    // are all non-empty. The model is added as a second attribute beside currency.
                    if (!TextUtils.isEmpty(text.trim()))
                    {
                        final VASTProperty property =
                            new VASTProperty("Pricing", text.trim(), "currency", advertData.pricingCurrency);
                        property.attributes.put("model", advertData.pricingModel);

                        if (!TextUtils.isEmpty(advertData.pricingCurrency) && !TextUtils.isEmpty(advertData.pricingModel))
                        {
                            advertData.properties.add(property);
                        }
                        else
                        {
                            Constant.callerLocation();
                            YoLog.logChunked("Discarding invalid Pricing property");
                        }
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logChunked("Discarding empty Pricing property");
                    }
                    break;

                case "Survey":

                    advertData.properties.add(new VASTProperty("Survey", text.trim(), "type", advertData.surveyType));
                    break;

                case "VerificationParameters":

                    advertData.verificationParameters = text.trim();
                    break;

                case "ExecutableResource":

                    // The property is built only when the start tag supplied both apiFramework and
                    // type; the scratch fields are cleared either way.
                    if (advertData.apiFramework != null && advertData.executableType != null)
                    {
                        final VASTProperty property =
                            new VASTProperty("ExecutableResource", text.trim(), "apiFramework",
                                             advertData.apiFramework);
                        property.attributes.put("type", advertData.executableType);
                        advertData.executableResources.add(property);
                    }
                    advertData.apiFramework = null;
                    advertData.executableType = null;
                    break;

                case "JavaScriptResource":

                    // Same pattern as ExecutableResource, with browserOptional in place of type.
                    if (advertData.apiFramework != null && advertData.browserOptional != null)
                    {
                        final VASTProperty property =
                            new VASTProperty("JavaScriptResource", text.trim(), "apiFramework",
                                             advertData.apiFramework);
                        property.attributes.put("browserOptional", advertData.browserOptional);
                        advertData.executableResources.add(property);
                    }
                    advertData.apiFramework = null;
                    advertData.browserOptional = null;
                    break;

                case "Verification":

                    // The AdVerification is built from the current advertData. It is kept only
                    // when a vendor was given and at least one resource was collected.
                    AdVerification adVerification = new AdVerification(advertData);

                    final List<Resource> resources = adVerification.resources;

                    if (adVerification.vendor != null && resources != null && !resources.isEmpty())
                    {
                        advertData.verifications.add(adVerification);
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logChunked("Discarding invalid AdVerification");
                    }

                    // Per-verification scratch is replaced so the next Verification starts empty.
                    // vendor is cleared only when the Ad closes.
                    advertData.verificationReports = new HashMap<>();
                    advertData.executableResources = new ArrayList<>();
                    advertData.verificationParameters = null;
                    break;

                case "AdSystem":

                    advertData.properties
                        .add(new VASTProperty("AdSystem", text.trim(), "version", advertData.adSystemVersion));
                    break;

                case "AdServingId":

                    advertData.properties.add(new VASTProperty("AdServingId", text.trim()));
                    break;

                case "Description":

                    advertData.properties.add(new VASTProperty("Description", text.trim()));
                    break;

                case "Error":

                    if (!TextUtils.isEmpty(text.trim()))
                    {
                        // The first Error URL creates a report named "Error" with an empty break
                        // id and suffix; later URLs are appended to it.
                        TrackingReport error = advertData.errorReport;
                        if (error == null)
                        {
                            advertData.errorReport = new TrackingReport(name, text.trim(), "", "");
                        }
                        else
                        {
                            error.addUrl(text.trim());
                        }
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logChunked("Discarding empty Error");
                    }
                    break;

                case "Tracking":

                    if (!TextUtils.isEmpty(text.trim()))
                    {
                        try
                        {
                            // The URL constructor rejects text without a recognised protocol. For
                            // example, "track/start" throws MalformedURLException and is discarded
                            // with a parsing error.
                            new URL(text.trim());
                        }
                        catch (MalformedURLException e)
                        {
                            Constant.callerLocation();
                            YoLog.logChunked("Discarding invalid tracking URL " + text.trim());
                            broker.getParsingErrors().addError(new ParsingErrors.Error());
                            // Leaves the Tracking case, so an invalid URL is not routed anywhere.
                            break;
                        }

                        final Map<String, TrackingReport> map;

                        // Verification events are checked first, whatever the creative type; the
                        // remaining branches depend on which creative block is open.
                        if (Arrays.asList(Constant.VERIFICATION_EVENTS).contains(creativeData.trackingEvent))
                        {
                            map = advertData.verificationReports;
                        }
                        else if (advertData.creativeType == CreativeType.LINEAR
                                 && (Arrays.asList(Constant.LINEAR_EVENTS).contains(creativeData.trackingEvent)
                                     || creativeData.trackingEvent.startsWith("progress")))
                        {
                            map = creativeData.trackingReports;
                        }
                        else if (advertData.creativeType == CreativeType.LINEAR
                                 && Arrays.asList(Constant.INTERACTIVE_EVENTS).contains(creativeData.trackingEvent))
                        {
                            // Interactive events of a linear creative all share the single
                            // clickTrackingReport rather than one report per event.
                            if (creativeData.clickTrackingReport == null)
                            {
                                creativeData.clickTrackingReport =
                                    new TrackingReport(creativeData.trackingEvent,
                                                       text.trim(), adbreakData.breakId, advertData.getAdSuffix());
                            }
                            else
                            {
                                creativeData.clickTrackingReport.addUrl(text.trim());
                            }

                            // map is null here because the URL was already stored in
                            // clickTrackingReport.
                            map = null;
                        }
                        else if (advertData.creativeType == CreativeType.COMPANION
                                 && Arrays.asList(Constant.CREATIVE_VIEW_EVENTS).contains(creativeData.trackingEvent))
                        {
                            map = creativeData.trackingReports;
                        }
                        else if (advertData.creativeType == CreativeType.NONLINEAR
                                 && Arrays.asList(Constant.NONLINEAR_EVENTS).contains(creativeData.trackingEvent))
                        {
                            map = nonLinearAdsData.trackingReports;
                        }
                        else
                        {
                            // Events that match no branch for the open creative type are dropped
                            // without a log entry.
                            map = null;
                        }

                        if (map != null)
                        {
                            // Reports are keyed by the full event string, so "progress-25%" and
                            // "progress-50%" stay separate entries.
                            TrackingReport trackingEvent = map.get(creativeData.trackingEvent);
                            if (trackingEvent == null)
                            {
                                if (creativeData.trackingEvent.contains("progress"))
                                {
                                    // Progress reports are all named "progress"; the offset
                                    // survives only in the map key.
                                    trackingEvent = new TrackingReport("progress", text.trim(), adbreakData.breakId, advertData.getAdSuffix());
                                }
                                else
                                {
                                    trackingEvent = new TrackingReport(creativeData.trackingEvent, text.trim(), adbreakData.breakId, advertData.getAdSuffix());
                                }
                                map.put(creativeData.trackingEvent, trackingEvent);
                            }
                            else
                            {
                                trackingEvent.addUrl(text.trim());
                            }
                        }
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logChunked("Discarding empty tracking URL");
                    }
                    break;

                case "Impression":

                    if (!TextUtils.isEmpty(text.trim()))
                    {
                        // One impression report per Ad, with the break id and ad suffix; repeated
                        // Impression elements add URLs to it.
                        TrackingReport impression = advertData.impressionReport;
                        if (impression == null)
                        {
                            advertData.impressionReport =
                                new TrackingReport(name, text.trim(), adbreakData.breakId, advertData.getAdSuffix());
                        }
                        else
                        {
                            impression.addUrl(text.trim());
                        }
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logChunked("Discarding empty Impression");
                    }
                    break;

                case "MediaFile":

                    // Each MediaFile overwrites the previous one, so the last one in a Linear
                    // wins.
                    creativeData.mediaFile = text.trim();
                    break;

                case "Duration":

                    creativeData.duration = text.trim();
                    break;

                case "ClickThrough":
                case "CompanionClickThrough":
                case "NonLinearClickThrough":

                    // All three click-through variants share one field, which reset clears after
                    // each creative.
                    creativeData.clickThrough = text.trim();
                    break;

                case "NonLinear":

                    // VideoClicks is attached only when a click-through URL exists, so
                    // click-tracking URLs without one are not attached to the creative.
                    final NonLinearCreative nonLinearCreative = new NonLinearCreative(creativeData,
                                                                                      !TextUtils.isEmpty(creativeData.clickThrough) ?
                                                                                          new VideoClicks(
                                                                                                          creativeData.clickThrough,
                                                                                                          creativeData.clickTracking,
                                                                                                          null) : null,
                                                                                      creativeData.resources, broker);
                    // A NonLinear is kept only with width and height properties and at least one
                    // resource type.
                    if (CreativeUtils.hasWidthAndHeight(nonLinearCreative.properties)						// NonLinears require height/width

                        && nonLinearCreative.resourcesByType.size() > 0)
                    {
                        nonLinearAdsData.creatives.add(nonLinearCreative);
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logChunked("Discarding invalid NonLinear");
                    }
                    // Clears per-creative values so the next NonLinear in the same NonLinearAds
                    // starts empty.
                    creativeData.reset();
                    break;

                case "Companion":

                    final CompanionCreative companion = new CompanionCreative(creativeData,
                                                                              !TextUtils.isEmpty(creativeData.clickThrough) ?
                                                                                  new VideoClicks(
                                                                                                  creativeData.clickThrough,
                                                                                                  creativeData.clickTracking,
                                                                                                  null) : null,
                                                                              creativeData.resources,
                                                                              creativeData.trackingReports, broker);

                    // Companions require height/width, trackingEvents are supported when they are not
                    if ((CreativeUtils.hasWidthAndHeight(companion.properties)
                         && companion.resourcesByType.size() > 0) || !companion.trackingEvents.isEmpty())
                    {
                        // A companion is kept with size and a resource, or with any tracking
                        // events even when it has neither.
                        companionAdsData.companions.add(companion);
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logChunked("Discarding invalid Companion");
                    }
                    // Clears per-creative values so the next Companion starts empty.
                    creativeData.reset();
                    break;

                case "NonLinearAds":

                    // Packages the accepted non-linear creatives and their shared tracking
                    // reports, then starts fresh collections for the next NonLinearAds.
                    advertData.nonLinearAds =
                        new NonLinearAds(nonLinearAdsData.trackingReports, nonLinearAdsData.creatives);
                    nonLinearAdsData.creatives = new ArrayList<>();
                    nonLinearAdsData.trackingReports = new HashMap<>();
                    break;

                case "HTMLResource":

                    // An open Icon takes the resource; otherwise the creative does, using the
                    // xmlEncoded flag from the matching start tag.
                    if (!iconData.properties.isEmpty())
                    {
                        iconData.resources.add(new Resource(text.trim(), iconData.xmlEncoded));
                    }
                    else
                    {
                        creativeData.resources.add(new Resource(text.trim(), creativeData.xmlEncoded));
                    }
                    break;

                case "StaticResource":

                    final Resource staticResource;
                    // The first matching context decides the resource's owner. A valid resource
                    // ends the case through the break inside each branch.
                    if (!iconFallbackData.properties.isEmpty())
                    {
                        staticResource = new Resource(text.trim(), iconFallbackData.creativeType);
                        if (staticResource.isValid())
                        {
                            iconFallbackData.resource = staticResource;
                            break;
                        }
                    }
                    else if (!iconData.properties.isEmpty())
                    {
                        staticResource = new Resource(text.trim(), iconData.creativeType);
                        if (staticResource.isValid())
                        {
                            iconData.resources.add(staticResource);
                            break;
                        }
                    }
                    else
                    {
                        staticResource = new Resource(text.trim(), creativeData.resourceCreativeType);
                        if (staticResource.isValid())
                        {
                            creativeData.resources.add(staticResource);
                            break;
                        }
                    }
                    // Reached only when the StaticResource in the chosen context is invalid.
                    Constant.callerLocation();
                    YoLog.logChunked("Discarding invalid StaticResource");
                    break;

                case "IFrameResource":

                    if (!iconData.properties.isEmpty())
                    {
                        // IFrame resources are routed to the open Icon, or to the creative
                        // otherwise, without validation.
                        iconData.resources.add(new Resource(text.trim()));
                    }
                    else
                    {
                        creativeData.resources.add(new Resource(text.trim()));
                    }
                    break;

                case "IconClickFallbackImage":

                    final IconClickFallbackImage fallbackImage =
                        new IconClickFallbackImage(iconFallbackData.properties, iconFallbackData.altText,
                                                   iconFallbackData.resource);
                    // A fallback image needs width and height plus either alt text or a resource.
                    if (CreativeUtils.hasWidthAndHeight(fallbackImage.properties)						// IconClickFallbackImages require height/width
                        && (!TextUtils.isEmpty(fallbackImage.altText) || fallbackImage.iconResource != null))	// and either alt text or a resource
                    {
                        iconData.fallbackImages.add(fallbackImage);
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logChunked("Discarding invalid IconClickFallbackImage");
                    }

                    // Clears the fallback scratch. The empty properties list marks the fallback
                    // image as closed, so later StaticResource and AltText go to the Icon or the
                    // creative.
                    iconFallbackData.properties = new ArrayList<>();
                    iconFallbackData.resource = null;
                    iconFallbackData.creativeType = null;
                    iconFallbackData.altText = null;
                    break;

                case "AltText":

                    // AltText belongs to the open fallback image; otherwise it belongs to the
                    // creative.
                    if (!iconFallbackData.properties.isEmpty())
                    {
                        iconFallbackData.altText = text.trim();
                    }
                    else
                    {
                        creativeData.altText = text.trim();
                    }
                    break;

                case "IconClickThrough":

                    iconData.clickThrough = text.trim();
                    break;

                case "IconClickTracking":

                    if (!TextUtils.isEmpty(text.trim()))
                    {
                        iconData.clickTracking.add(text.trim());
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logChunked("Discarding empty Icon click tracking URL");
                    }
                    break;

                case "IconViewTracking":

                    if (!TextUtils.isEmpty(text.trim()))
                    {
                        iconData.viewTracking.add(text.trim());
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logChunked("Discarding empty Icon view tracking URL");
                    }
                    break;

                case "Icon":
                    final VideoClicks videoClicks;
                    // With no click-through and no view tracking there are no clicks. With view
                    // tracking only, the click-tracking URLs are left out. Otherwise all three
                    // parts are used.
                    if (TextUtils.isEmpty(iconData.clickThrough) && iconData.viewTracking.isEmpty())
                    {
                        videoClicks = null;
                    }
                    else if (TextUtils.isEmpty(iconData.clickThrough))
                    {
                        videoClicks = new VideoClicks(null, null, iconData.viewTracking);
                    }
                    else
                    {
                        videoClicks = new VideoClicks(iconData.clickThrough, iconData.clickTracking, iconData.viewTracking);
                    }

                    final IndustryIcon icon = new IndustryIcon(iconData.properties,
                                                               iconData.resources,
                                                               videoClicks,
                                                               iconData.fallbackImages, broker);

                    // Icons require x/y positions, height / width, program and resources
                    VASTProperty program = null;
                    VASTProperty width = null;
                    VASTProperty height = null;
                    VASTProperty xPosition = null;
                    VASTProperty yPosition = null;
                    // Collects the required attributes, ignoring empty values; an icon is kept
                    // only when all five are present and it has a resource.
                    for (final VASTProperty property : icon.properties)
                    {
                        final String propertyName = property.name;
                        if ("program".equals(propertyName) && !TextUtils.isEmpty(property.value))
                        {
                            program = property;
                        }
                        else if ("width".equals(propertyName) && !TextUtils.isEmpty(property.value))
                        {
                            width = property;
                        }
                        else if ("height".equals(propertyName) && !TextUtils.isEmpty(property.value))
                        {
                            height = property;
                        }
                        else if ("xPosition".equals(propertyName) && !TextUtils.isEmpty(property.value))
                        {
                            xPosition = property;
                        }
                        else if ("yPosition".equals(propertyName) && !TextUtils.isEmpty(property.value))
                        {
                            yPosition = property;
                        }
                    }

                    if (width != null
                        && height != null
                        && program != null
                        && xPosition != null
                        && yPosition != null
                        && icon.resourcesByType.size() > 0)
                    {
                        creativeData.icons.add(icon);
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logChunked("Discarding invalid Icon");
                    }

                    // Emptying the properties list closes the Icon context for the resource and
                    // AltText handlers.
                    iconData.properties = new ArrayList<>();
                    iconData.resources = new ArrayList<>();
                    iconData.clickThrough = null;
                    iconData.creativeType = null;
                    iconData.clickTracking = new ArrayList<>();
                    iconData.fallbackImages = new ArrayList<>();
                    iconData.viewTracking = new ArrayList<>();
                    iconData.xmlEncoded = false;
                    break;

                case "Linear":

                    final VideoClicks linearClicks;
                    // The same three-way choice as for Icon, using custom clicks in place of view
                    // tracking.
                    if (TextUtils.isEmpty(creativeData.clickThrough) && creativeData.customClicks.isEmpty())
                    {
                        linearClicks = null;
                    }
                    else if (TextUtils.isEmpty(creativeData.clickThrough))
                    {
                        linearClicks = new VideoClicks(null, null, creativeData.customClicks);
                    }
                    else
                    {
                        linearClicks = new VideoClicks(creativeData.clickThrough, creativeData.clickTracking, creativeData.customClicks);
                    }

                    InteractiveCreative interactiveCreative;
                    // Any interactive property, including the defaulted variableDuration, triggers
                    // an InteractiveCreative. It is dropped again when the InteractiveCreativeFile
                    // text is empty.
                    if (!creativeData.interactiveProperties.isEmpty())
                    {
                        interactiveCreative = new InteractiveCreative(
                                                                      creativeData.interactiveFile,
                                                                      creativeData.interactiveProperties,
                                                                      broker,
                                                                      creativeData.clickTrackingReport
                        );

                        if (TextUtils.isEmpty(creativeData.interactiveFile))
                        {
                            Constant.callerLocation();
                            YoLog.logChunked("Discarding invalid InteractiveCreative");
                            interactiveCreative = null;
                        }
                    }
                    else
                    {
                        interactiveCreative = null;
                    }

                    // Creative duration should be > 0
                    LinearCreative linearCreative = new LinearCreative(creativeData, linearClicks, interactiveCreative, broker);
                    // A linear creative is kept only with a positive duration. Otherwise
                    // advertData.linearCreative stays null and the Ad may be rejected when it
                    // closes.
                    if (linearCreative.durationMillis > 0)
                    {
                        advertData.linearCreative = linearCreative;
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logChunked("Discarding invalid LinearCreative");
                    }
                    // Creative-level ids and universalAdIds survive this reset until Creative
                    // closes.
                    creativeData.reset();
                    break;

                case "CompanionAds":

                    // Packages the accepted companions and leaves companion context, so later
                    // creative extensions go to standardNodes.
                    advertData.companionAds = new CompanionAds(companionAdsData.required, companionAdsData.companions);
                    inCompanion = false;
                    companionAdsData.required = null;
                    companionAdsData.companions = new ArrayList<>();
                    break;

                case "AdParameters":

                    // The AdParameters start tag must have created the property first; the text
                    // becomes its value.
                    creativeData.adParameters.value = text.trim();
                    break;

                case "ClickTracking":

                    if (!TextUtils.isEmpty(text.trim()))
                    {
                        // Click-tracking URLs go into the one list that the next VideoClicks
                        // receives; reset replaces it.
                        creativeData.clickTracking.add(text.trim());
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logChunked("Discarding empty click tracking URL");
                    }
                    break;

                case "CompanionClickTracking":

                    if (!TextUtils.isEmpty(text.trim()))
                    {
                        creativeData.clickTracking.add(text.trim());
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logChunked("Discarding empty Companion click tracking URL");
                    }
                    break;

                case "NonLinearClickTracking":

                    if (!TextUtils.isEmpty(text.trim()))
                    {
                        creativeData.clickTracking.add(text.trim());
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logChunked("Discarding empty Nonlinear click tracking URL");
                    }
                    break;

                case "CustomClick":

                    if (!TextUtils.isEmpty(text.trim()))
                    {
                        // Custom clicks feed VideoClicks for linear creatives only.
                        creativeData.customClicks.add(text.trim());
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logChunked("Discarding empty custom click URL");
                    }
                    break;

                case "Creative":

                    // The universal ids of this Creative go to the creatives of the type that is
                    // open. A linear creative that failed validation gets nothing.
                    if (advertData.creativeType == CreativeType.LINEAR && advertData.linearCreative != null)
                    {
                        advertData.linearCreative.universalAdIds = creativeData.universalAdIds;
                    }
                    else if (advertData.creativeType == CreativeType.NONLINEAR && advertData.nonLinearAds != null)
                    {
                        for (final NonLinearCreative nonLinear : Collections
                                .unmodifiableList(advertData.nonLinearAds.creatives))
                        {
                            nonLinear.universalAdIds = creativeData.universalAdIds;
                        }
                    }
                    else if (advertData.creativeType == CreativeType.COMPANION && advertData.companionAds != null)
                    {
                        for (final CompanionCreative companionCreative : Collections
                                .unmodifiableList(advertData.companionAds.companions))
                        {
                            // Add appropriate children
                            companionCreative.universalAdIds = creativeData.universalAdIds;
                            // The companion's own extension children are appended to the standard
                            // CreativeExtensions node. Every companion then receives that same
                            // node as its extensions.
                            if (companionCreative.companionExtensions != null && creativeData.standardNode != null)
                            {
                                for (final XmlNode node : Collections
                                        .unmodifiableList(companionCreative.companionExtensions.children))
                                {
                                    creativeData.standardNode.children.add(node);
                                }
                            }
                            companionCreative.extensions = creativeData.standardNode;
                        }
                    }

                    // Clears the Creative-level values that reset keeps, then the per-creative
                    // values.
                    creativeData.adId = null;
                    creativeData.creativeId = null;
                    creativeData.sequence = 0;
                    creativeData.universalAdIds = new ArrayList<>();
                    creativeData.idRegistry = null;
                    creativeData.standardNodes = new ArrayList<>();
                    creativeData.standardNode = null;
                    creativeData.reset();
                    break;

                case "Ad":

                    // The Advert is built from the collected advertData before that data is reset
                    // below.
                    final Advert advert = new Advert(advertData);
                    // A zero-duration advert is accepted only without a linear creative. Any other
                    // advert needs a non-empty id and a linear creative. Accepted adverts wait in
                    // adbreakData.ads until the break closes.
                    if (advert.isZeroDuration ? advert.linearCreative == null
                                            : !TextUtils.isEmpty(advert.advertId) && advert.linearCreative != null)
                    {
                        adbreakData.ads.add(advert);
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logChunked("Invalid advert, discarding (" + advertData.adId + ")");
                        // A linear-break Ad without a linear creative raises one parsing error.
                        // Otherwise a missing id raises one.
                        if (!advertData.nonLinear && advertData.linearCreative == null)
                        {
                            broker.getParsingErrors().addError(new ParsingErrors.Error());
                        }
                        else if (TextUtils.isEmpty(advert.advertId))
                        {
                            broker.getParsingErrors().addError(new ParsingErrors.Error());
                        }
                    }

                    // Every Ad-level field returns to its default, and fresh collections leave the
                    // ones held by the Advert untouched.
                    advertData.creativeType = CreativeType.NONE;
                    advertData.linearCreative = null;
                    advertData.nonLinearAds = null;
                    advertData.companionAds = null;
                    advertData.extensionNode = null;
                    advertData.properties = new ArrayList<>();
                    advertData.extensions = new ArrayList<>();
                    advertData.sequence = 0;
                    advertData.adType = null;
                    advertData.adSystemVersion = null;
                    advertData.advertiserId = null;
                    advertData.categoryAuthority = null;
                    advertData.pricingModel = null;
                    advertData.pricingCurrency = null;
                    advertData.surveyType = null;
                    advertData.impressionReport = null;
                    advertData.errorReport = null;
                    advertData.viewableReports = new HashMap<>();
                    advertData.verifications = new ArrayList<>();
                    advertData.vendor = null;
                    advertData.verificationReports = new HashMap<>();
                    advertData.executableResources = new ArrayList<>();
                    advertData.verificationParameters = null;
                    advertData.adId = null;
                    advertData.filler = false;
                    advertData.nonLinear = false;
                    advertData.advertWrapper = null;
                    break;

                case "Viewable":
                case "ViewUndetermined":
                case "NotViewable":

                    if (!TextUtils.isEmpty(text.trim()))
                    {
                        // One report per viewability element name, with the break id and ad
                        // suffix; repeats add URLs.
                        TrackingReport viewUndetermined = advertData.viewableReports.get(name);
                        if (viewUndetermined == null)
                        {
                            viewUndetermined =
                                new TrackingReport(name, text.trim(), adbreakData.breakId, advertData.getAdSuffix());
                            advertData.viewableReports.put(name, viewUndetermined);
                        }
                        else
                        {
                            viewUndetermined.addUrl(text.trim());
                        }
                    }
                    else
                    {
                        Constant.callerLocation();
                        YoLog.logChunked("Discarding empty ViewableImpression URL");
                    }
                    break;
            }

            // Clears the text so a parent's end tag does not read a child's value.
            text = null;
        }

        /**
         * Pushes a creative extension node onto companionNodes inside a companion block, or onto
         * standardNodes otherwise.
         */
        public final void addNode(final XmlNode node)
        {
            final List<XmlNode> nodes =
                advertData.creativeType == CreativeType.COMPANION && inCompanion ?
                    creativeData.companionNodes : creativeData.standardNodes;

            nodes.add(node);
        }

        /**
         * Adds the attribute to interactiveProperties only when its value is non-empty.
         */
        public final void addProperty(final String key, final HashMap<String, String> attributes)
        {
            String value = attributes.get(key);
            if (!TextUtils.isEmpty(value))
            {
                creativeData.interactiveProperties.add(new VASTProperty(key, value));
            }
        }

        /**
         * Called for end tags inside a captured extension. A count of two means only the root and
         * the extension element remain, so that element is attached to the root and extension mode
         * ends. Deeper elements are popped only when the end tag matches the innermost open node.
         */
        public final void closeElement(final String name)
        {
            final AdvertData advertData = this.advertData;
            // Close the innermost open extension node
            final List<XmlNode> nodes;
            final String tagName;
            final int count;

            if (inExtension)
            {
                nodes = advertData.extensions;
                count = nodes.size();

                if (count == 2)
                {
                    // Only the root and one extension node remain: attach it and leave the extension
                    popNode(true, true);
                    inExtension = false;
                }
                else if (count > 0)
                {
                    // Deeper end tags pop the top node only when its name matches the tag being
                    // closed.
                    tagName = nodes.get(count - 1).tagName;
                    if (name.equals(tagName))
                    {
                        popNode(true, true);
                    }
                }
            }
            else
            {
                // The stack is chosen in the same way as addNode and popNode choose it, so all
                // three work on one list.
                nodes =
                    advertData.creativeType == CreativeType.COMPANION && inCompanion ?
                        creativeData.companionNodes : creativeData.standardNodes;
                count = nodes.size();

                if (count == 2)
                {
                    popNode(false, true);
                    inCreativeExtension = false;
                }
                else if (count > 0)
                {
                    tagName = nodes.get(count - 1).tagName;
                    if (name.equals(tagName))
                    {
                        popNode(false, true);
                    }
                }
            }
        }

        /**
         * Removes the innermost node from the chosen stack. With addToParent it is attached to the
         * new top; otherwise it is the finished root and is stored in the field for its context.
         * The stack must hold at least one node, or two when adding to the parent.
         */
        public final void popNode(final boolean isExtension, final boolean addToParent)
        {
            final AdvertData advertData = this.advertData;
            final CreativeData creativeData = this.creativeData;

            final List<XmlNode> nodes =
                isExtension ? advertData.extensions : advertData.creativeType == CreativeType.COMPANION && inCompanion ?
                    creativeData.companionNodes : creativeData.standardNodes;
            final int count = nodes.size();
            final XmlNode node = nodes.get(count - 1);
            nodes.remove(count - 1);
            if (addToParent)
            {
                // After the removal the new top sits at count - 2. For [Extensions, Extension,
                // Child], closing Child moves it into Extension's children.
                nodes.get(count - 2).children.add(node);
            }
            else if (isExtension)
            {
                // Without a parent, the popped node is the finished root of its tree.
                advertData.extensionNode = node;
            }
            else if (advertData.creativeType == CreativeType.COMPANION && inCompanion)
            {
                creativeData.fallbackNode = node;
            }
            else
            {
                creativeData.standardNode = node;
            }
        }
    }

    /**
     * Parses the input byte array as an ad break manifest
     *
     * @param document              the input byte array
     * @param resolveBreakOffsets   whether linear break offsets are resolved through the broker
     * @param broker                the {@link AnalyticBroker} to use
     * @return the output {@link AnalyticPayload}
     */
    public static AnalyticPayload parse(final byte[] document, final boolean resolveBreakOffsets, final AnalyticBroker broker)
    {
        try
        {
            final ByteArrayInputStream stream = new ByteArrayInputStream(document);
            final XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            // The input encoding is fixed to UTF-8 instead of being taken from the byte stream.
            parser.setInput(stream, "UTF-8");

            int type = parser.getEventType();
            final AnalyticHandler handler = new AnalyticHandler(broker, resolveBreakOffsets);
            // One map is reused for every start tag and cleared after each call, so its contents
            // are valid only during startElement.
            final HashMap<String, String> attributes = new HashMap<>(3);
            // The loop stops at the end of the document, or at the first event after the VAST
            // version check fails.
            while (handler.valid && type != XmlPullParser.END_DOCUMENT)
            {
                switch (type)
                {
                case XmlPullParser.START_TAG:
                    // Copies the tag's attributes into the map by name; a name repeated across
                    // tags overwrites nothing because the map was cleared.
                    for (int i = 0; i < parser.getAttributeCount(); i++)
                    {
                        final String key = parser.getAttributeName(i);
                        final String value = parser.getAttributeValue(i);
                        attributes.put(key, value);
                    }
                    // getName is the qualified name here, so the handler matches prefixed tags
                    // such as "vmap:AdBreak".
                    handler.startElement(parser.getName(), attributes);
                    attributes.clear();
                    break;
    
                case XmlPullParser.END_TAG:
                    handler.endElement(parser.getName());
                    break;
    
                case XmlPullParser.TEXT:
                    // Every text event, including whitespace between tags, is passed on;
                    // endElement reads only the last one.
                    handler.characters(parser.getText());
                    break;

                default:
                    break;
                }
    
                // next returns the following parser event type, which the loop condition then
                // tests.
                type = parser.next();
            }
            // A document whose root is not vmap:VMAP is rejected with a parsing error, even when
            // it holds VAST.
            if (!handler.foundVast)
            {
                Constant.callerLocation();
                YoLog.logMessage("Failed to parse document: VMAP not found");
                broker.getParsingErrors().addError(new ParsingErrors.Error());
                return null;
            }
            else if (!handler.valid)
            {
                Constant.callerLocation();
                YoLog.logMessage("Failed to parse document: VAST not valid");
                return null;
            }
            // The payload receives the whole handler with its break lists and stream data, plus
            // the original bytes.
            return new AnalyticPayload(handler, document);
        }
        catch (final XmlPullParserException | IOException e)
        {
            // Malformed XML or a read failure is logged, adds one parsing error and yields null.
            YoLog.logException(Constant.callerLocation(), "Failed to parse VMAP", e);
            broker.getParsingErrors().addError(new ParsingErrors.Error());
            return null;
        }
    }
}
