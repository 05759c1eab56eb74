/*
 * Represents one timed-metadata marker observed at a playhead position. Besides its label, it
 * records its place in a numbered segment sequence (index:count), its position within that segment
 * (start, mid or end) and an offset. create validates and converts the raw strings, returning null
 * on any bad field. The constructor strips a leading 0x03 from the label and logs the result.
 * Instances order by playhead, and equals and hashCode use every field except creation time, while
 * isSameAs also ignores playhead, so one marker read at two playheads still matches.
 */
package com.velnodex.admanagement;

import com.velnodex.admanagement.util.YoLog;

import java.util.HashMap;
import java.util.Map;


final public class TimedMetadata implements Comparable
{
    /**
     * Each key carries an order rank, S=0, M=1 and E=2, which isAfter compares.
     */
    public enum TypeWithinSegment
    {
        END("E", 2),
        MID("M", 1),
        START("S", 0);

        /**
         * Filled once in the static block from values(), so fromKey returns null for any key other
         * than "E", "M" or "S".
         */
        private static final Map<String, TypeWithinSegment> KEY_MAP;

        static
        {
            KEY_MAP = new HashMap<>();

            for (TypeWithinSegment tws : TypeWithinSegment.values())
            {
                KEY_MAP.put(tws.mKey, tws);
            }
        }

        private final String  mKey;

        private final int  mOrder;

        TypeWithinSegment(String key, int order)
        {
            mKey = key;
            mOrder = order;
        }

        public final boolean isAfter(TypeWithinSegment other)
        {
            // A null other counts as earlier, e.g. END.isAfter(MID) is true, START.isAfter(START)
            // is false, and any type is after null.
            return other == null ? true : mOrder > other.mOrder;
        }

        public final boolean isBothMid(TypeWithinSegment other)
        {
            // True only when both types are MID; a null other gives false.
            return other == null ? false : (mOrder == MID.mOrder && other.mOrder == MID.mOrder);
        }

        public final String getKey()
        {
            return mKey;
        }

        public static TypeWithinSegment fromKey(String key)
        {
            return KEY_MAP.get(key);
        }
    }

    public final String  label;

    public final long  offsetMillis;

    public final int  segmentCount;

    public final int  segmentIndex;

    public final long  playhead;

    /**
     * Wall-clock time of construction, excluded from equals, hashCode and isSameAs.
     */
    public final long  createdAt;

    public final TypeWithinSegment segmentType;

    public TimedMetadata(String label, int seqIndex, int seqCount, TypeWithinSegment type, long offset, long ph)
    {
        this.label = stripPrefix(label);

        offsetMillis = offset;

        segmentCount = seqCount;

        segmentIndex = seqIndex;

        playhead = ph;

        createdAt = System.currentTimeMillis();

        segmentType = type;

        Constant.callerLocation();

        YoLog.logLevel(16, this.toString());
    }

    public static TimedMetadata create(long playhead, String label, String yseq, String ytyp, String offset)
    {
        // After prefix stripping, ytyp must be exactly one of the enum keys, or null is returned.
        TypeWithinSegment segmentType = TypeWithinSegment.fromKey(stripPrefix(ytyp));

        if (segmentType == null)
        {
            Constant.callerLocation();
            YoLog.logMessage("Failed to interpret ytyp");
            return null;
        }

        // After stripping, yseq must split on ':' into exactly two parts, e.g. "2:5" gives index 2
        // of 5, while "2" or "1:2:3" are rejected.
        String[] seqVals = stripPrefix(yseq).split(":");

        if (seqVals.length != 2)
        {
            Constant.callerLocation();
            YoLog.logMessage("Failed to interpret yseq");
            return null;
        }

        int seqIndex = 0, seqCount = 0;

        // Unparseable numbers stay 0, which the check below rejects, so both index and count must
        // parse to nonzero values.
        try
        {
            seqIndex = Integer.parseInt(seqVals[0]);
        }
        catch (Exception yse)
        {
            // Leave as 0
        }

        try
        {
            seqCount = Integer.parseInt(seqVals[1]);
        }
        catch (Exception yse)
        {
            // Leave as 0
        }

        if (seqIndex == 0 || seqCount == 0)
        {
            Constant.callerLocation();
            YoLog.logMessage("Failed to interpret yseq");
            return null;
        }

        Float offsetInSeconds = null;

        // An unparseable offset leaves offsetInSeconds null, giving offset 0 rather than a
        // rejection.
        try
        {
            offsetInSeconds = Float.parseFloat(stripPrefix(offset));
        }
        catch (Exception yse)
        {
            // Leave as null
        }

        int offsetMillis = 0;

        if (offsetInSeconds != null)
        {
            // Seconds become rounded milliseconds, e.g. "1.5" gives 1500 and "0.0004" gives 0.
            offsetMillis = Math.round(offsetInSeconds.floatValue() * 1000.0F);
        }

        // The playhead is checked only after all string fields have parsed, and any negative value
        // rejects the marker.
        if (playhead < 0)
        {
            Constant.callerLocation();
            YoLog.logChunked("Invalid playhead provided:" + playhead);
            return null;
        }

        return new TimedMetadata(label, seqIndex, seqCount, segmentType, offsetMillis, playhead);
    }

    public static String stripPrefix(String in)
    {
        if (in != null && in.length() > 0)
        {
            if (in.charAt(0) == 0x03) // Strip End of Text char
            {
                in = in.substring(1);
            }
        }

        return in;
    }

    /**
     * Compares label, index, count, segment type and offset but not playhead, so the same marker
     * seen at two playheads matches; a null other gives false.
     */
    public final boolean isSameAs(TimedMetadata other)
    {
        boolean same = false;

        if (other != null)
        {
            same = true;

            same &= label.equals(other.label);

            same &= (segmentIndex == other.segmentIndex);

            same &= (segmentCount == other.segmentCount);

            same &= (segmentType == other.segmentType);

            same &= (offsetMillis == other.offsetMillis);
        }

        return same;
    }

    public final boolean isStartOfSequence()
    {
        // True only for the START part of segment 1.
        return (segmentType == TypeWithinSegment.START && segmentIndex == 1) ? true : false;
    }

    public final boolean isLastSegment()
    {
        // True only for the END part of the final segment, e.g. index 5 of 5.
        return (segmentType == TypeWithinSegment.END && segmentIndex == segmentCount) ? true : false;
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder("Metadata [ @").append(playhead).append(" / ").append(label).append(" / ")
                .append(segmentIndex).append(":").append(segmentCount).append(" / ").append(segmentType).append(":");

        return builder.append(offsetMillis).append(" ]").toString();
    }

    @Override
    public final int compareTo(Object o)
    {
        final TimedMetadata that = (TimedMetadata)o;

        // Orders by playhead alone, so markers at the same playhead compare as 0 even when equals
        // returns false.
        return Double.compare(this.playhead, that.playhead);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj==null)
            return false;

        if (this==obj)
            return true;

        // Requires an exact class match; because the class is final, no subclass can appear.
        if (TimedMetadata.class!= obj.getClass())
            return false;

        TimedMetadata other=(TimedMetadata)obj;

        boolean result=true;

        if (label==null)
        {
            if (other.label != null)
                return false;
        }
        else if (!label.equals(other.label))
            return false;
        if (offsetMillis != other.offsetMillis)
            return false;
        if (segmentCount != other.segmentCount)
            return false;
        if (segmentIndex != other.segmentIndex)
            return false;
        if (playhead != other.playhead)
            return false;
        if (segmentType != other.segmentType)
            return false;

        return result;
    }

    @Override
    public final int hashCode()
    {
        final int prime = 31;

        TypeWithinSegment localType=segmentType;

        // Hash seeded with a fixed constant, combining every field except createdAt
        int result = (39122 + ((label == null) ? 0 : label.hashCode())) * prime;

        // Long fields are folded to int by xoring their high and low 32 bits.
        result = ((result + (int) (offsetMillis ^ (offsetMillis >>> 32))) * prime * prime + segmentCount) * prime;

        result = (result + segmentIndex) * prime;

        result = (result + (int) (playhead ^ (playhead >>> 32))) * prime;

        // The enum's hashCode is identity-based, so this part of the hash can differ between runs.
        result = result + ((localType == null) ? 0 : localType.hashCode());

        return result;
    }
}
