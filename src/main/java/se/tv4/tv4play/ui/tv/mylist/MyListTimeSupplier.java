/*
 * Calendar-typed Function0 returning DateTimeUtils.INSTANCE.getGmtCalendar(); classId picks a
 * branch, but tag 0 and every other value make the same call, so the tag never changes the result.
 */
package se.tv4.tv4play.ui.tv.mylist;

import java.util.Calendar;

import kotlin.jvm.functions.Function0;

import se.tv4.tv4play.domain.util.DateTimeUtils;

public final class MyListTimeSupplier implements Function0<Calendar> {
    public final int classId;

    public MyListTimeSupplier(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Calendar invoke() {
        switch (this.classId) {
            case 0:
                return DateTimeUtils.INSTANCE.getGmtCalendar();
            default:
                return DateTimeUtils.INSTANCE.getGmtCalendar();
        }
    }
}
