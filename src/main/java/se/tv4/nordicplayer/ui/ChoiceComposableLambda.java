/*
 * Stores a changed value and a classId, and when invoked as a Function2 with a Composer and an
 * Integer, calls one of two argument-less composables with that Composer. classId 0 selects
 * Language and every other value selects OfflineAssetsList; both receive changed | 1 passed
 * through RecomposeScopeImplKt.a.
 */
package se.tv4.nordicplayer.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.tv4.tv4play.ui.mobile.offline.OfflineAssetsListKt;

public final class ChoiceComposableLambda implements Function2 {
    public final int classId;
    public final int changed;

    /**
     * The parameter order is changed before classId, which is the reverse of the order the fields
     * are declared in.
     */
    public ChoiceComposableLambda(int changed, int classId) {
        this.classId = classId;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int id = this.classId;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        switch (id) {
            case 0:
                LanguageKt.Language(RecomposeScopeImplKt.a(this.changed | 1), composer);
                return Unit.INSTANCE;
            default:
                OfflineAssetsListKt.OfflineAssetsList(RecomposeScopeImplKt.a(this.changed | 1), composer);
                return Unit.INSTANCE;
        }
    }
}
