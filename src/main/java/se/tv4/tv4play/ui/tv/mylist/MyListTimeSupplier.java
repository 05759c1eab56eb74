package se.tv4.tv4play.ui.tv.mylist;

import kotlin.jvm.functions.Function0;

import se.tv4.tv4play.domain.util.DateTimeUtils;

public final class MyListTimeSupplier implements Function0 {
    public final int classId;

    public MyListTimeSupplier(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        switch (i) {
            case 0:
                int clipIndex = MyListGridAdapter.MyListClip.DEFAULT_INDEX;
                return DateTimeUtils.getGmtCalendar();
            default:
                int programIndex = MyListGridAdapter.MyListProgram.DEFAULT_INDEX;
                return DateTimeUtils.getGmtCalendar();
        }
    }
}
