package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Kind 0 draws the outer container and nests a copy of itself with kind 1 as its content. Kind 1,
 * the default branch, lays out the list and the buttons.
 */
public final class PendingDeletionsDialog implements x40 {
    public final DeletionReview pendingChanges;
    public final String vaultPath;
    public final hp0 visibleState;
    public final hp0 confirmState;
    public final hp0 passphraseState;
    public final hp0 businessState;
    public final hp0 errorState;
    public final byte kind;

    /**
     * Arguments arrive in a different order than the fields are declared. Callers must follow this
     * constructor order: passphrase, confirm, error, business, visible.
     */
    public PendingDeletionsDialog(DeletionReview deletionReview, String str, hp0 mutableState, hp0 mutableState2, hp0 mutableState3, hp0 mutableState4, hp0 mutableState5, byte b) {
        this.kind = b;
        this.pendingChanges = deletionReview;
        this.vaultPath = str;
        this.passphraseState = mutableState;
        this.confirmState = mutableState2;
        this.errorState = mutableState3;
        this.businessState = mutableState4;
        this.visibleState = mutableState5;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        byte b = this.kind;
        jn1 unit = jn1.a;
        switch (b) {
            case 0:
                if0 dialogScope = (if0) obj;
                ul composer = (ul) obj2;
                int intValue = ((Integer) obj3).intValue();
                dialogScope.getClass();
                if ((intValue & 17) == 16 && composer.x()) {
                    composer.L();
                } else {
                    // The nested copy must pass the states in constructor order, or the inner
                    // content would update the wrong fields.
                    nm0.d(androidx.compose.foundation.layout.b.a, null, null, null, c5.E(-309192063, new PendingDeletionsDialog(this.pendingChanges, this.vaultPath, this.passphraseState, this.confirmState, this.errorState, this.businessState, this.visibleState, (byte) 1), composer), composer, 24582);
                }
                return unit;
            default:
                oj columnScope = (oj) obj;
                ul composer2 = (ul) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                columnScope.getClass();
                if ((intValue2 & 17) == 16 && composer2.x()) {
                    composer2.L();
                } else {
                    pn0 columnModifier = androidx.compose.foundation.layout.a.e();
                    nj columnPolicy = mj.a(new qa(4.0f), composer2, 6);
                    int i = composer2.P;
                    cw0 currentCompositionLocalMap = composer2.m();
                    pn0 materializeModifier = g3.G(composer2, columnModifier);
                    ll.b.getClass();
                    em function0 = kl.b;
                    // A new node is created through function0 only while composer.O is true.
                    // Otherwise the existing node is reused, and the property setters that follow
                    // apply in both cases.
                    composer2.T();
                    if (composer2.O) {
                        composer2.l(function0);
                    } else {
                        composer2.c0();
                    }
                    oh1.c(composer2, kl.f, columnPolicy);
                    oh1.c(composer2, kl.e, currentCompositionLocalMap);
                    sa function2 = kl.g;
                    if (composer2.O || !qb0.o(composer2.G(), i)) {
                        pt0.m(i, composer2, i, function2);
                    }
                    oh1.c(composer2, kl.d, materializeModifier);
                    xj1.b("Pending deletions", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, ((vm1) composer2.k(xm1.a)).i, composer2, 6, 65534);
                    DeletionReview deletionReview = this.pendingChanges;
                    Iterable iterable = deletionReview.localPaths;
                    ArrayList arrayList = new ArrayList(ui.e0(iterable));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        arrayList.add("On this device: " + ((String) it.next()));
                    }
                    Iterable iterable2 = deletionReview.remotePaths;
                    ArrayList arrayList2 = new ArrayList(ui.e0(iterable2));
                    Iterator it2 = iterable2.iterator();
                    while (it2.hasNext()) {
                        arrayList2.add("In Dropbox: " + ((String) it2.next()));
                    }
                    // Device paths come first, then Dropbox paths, so the 50-entry cut drops
                    // remote entries before local ones.
                    ArrayList plus = ti.t0(arrayList, arrayList2);
                    composer2.Q(-1723295361);
                    // Only the first 50 entries are listed
                    Iterator it3 = ti.v0(plus, 50).iterator();
                    while (it3.hasNext()) {
                        xj1.b((String) it3.next(), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 131070);
                    }
                    composer2.p(false);
                    // The remainder is counted over the full list. For example, 73 entries show 50
                    // lines followed by "…and 23 more".
                    if (plus.size() > 50) {
                        composer2.Q(-1882454087);
                        xj1.b(jv0.c("\u2026and ", plus.size() - 50, " more"), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 131070);
                        composer2.p(false);
                    } else {
                        // The else branch still opens and closes a group, so both branches leave
                        // the same group nesting.
                        composer2.Q(-1882333001);
                        composer2.p(false);
                    }
                    nx typographyLocal = xm1.a;
                    nk1 bodyStyle = ((vm1) composer2.k(typographyLocal)).l;
                    xj1.b("If you cleared or replaced the local folder and want to keep all cloud files, tap \"Keep all & re-sync\" to reset the sync baseline without deleting anything.", null, ((ej) composer2.k(fj.a)).s, 0L, 0L, 0L, 0, false, 0, 0, bodyStyle, composer2, 0, 65530);
                    xj1.b(jv0.c("Otherwise, \"Delete ", deletionReview.countLabel(), " and sync\" deletes only the listed files (if anything else would be deleted, sync stops again)."), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, ((vm1) composer2.k(typographyLocal)).l, composer2, 0, 65534);
                    mn0 companion = mn0.a;
                    VaultSyncAppKt.spacer(composer2, androidx.compose.foundation.layout.b.b(companion, 4.0f));
                    String str = this.vaultPath;
                    boolean changed = composer2.f(str);
                    Object rememberedValue = composer2.G();
                    hp0 mutableState = this.passphraseState;
                    hp0 mutableState2 = this.confirmState;
                    hp0 mutableState3 = this.errorState;
                    hp0 mutableState4 = this.businessState;
                    hp0 mutableState5 = this.visibleState;
                    ol empty = pl.a;
                    // The keep-all handler is rebuilt only when vaultPath changes or nothing was
                    // remembered yet. It does not capture the review, so a new review alone does
                    // not rebuild it.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new KeepAllAction(str, mutableState, mutableState2, mutableState3, mutableState4, mutableState5, (byte) 1);
                        composer2.Z(rememberedValue);
                    }
                    lm1.g((s40) rememberedValue, androidx.compose.foundation.layout.b.a, false, null, null, null, null, AppStatics.keepAllButtonContent, composer2, 805306416, 508);
                    q41 rowPolicy = p41.a(new qa(8.0f), w2.n, composer2, 6);
                    int i2 = composer2.P;
                    cw0 currentCompositionLocalMap2 = composer2.m();
                    pn0 materializeModifier2 = g3.G(composer2, companion);
                    ll.b.getClass();
                    em function02 = kl.b;
                    composer2.T();
                    if (composer2.O) {
                        composer2.l(function02);
                    } else {
                        composer2.c0();
                    }
                    oh1.c(composer2, kl.f, rowPolicy);
                    oh1.c(composer2, kl.e, currentCompositionLocalMap2);
                    sa function22 = kl.g;
                    if (composer2.O || !qb0.o(composer2.G(), i2)) {
                        pt0.m(i2, composer2, i2, function22);
                    }
                    oh1.c(composer2, kl.d, materializeModifier2);
                    Object rememberedValue2 = composer2.G();
                    // The dismiss handler takes no inputs, so it is created once and reused.
                    if (rememberedValue2 == empty) {
                        rememberedValue2 = new DismissAction((byte) 3);
                        composer2.Z(rememberedValue2);
                    }
                    lm1.j((s40) rememberedValue2, null, false, null, null, null, null, AppStatics.dismissButtonContent, composer2, 805306374, 510);
                    // The confirm handler captures both the path and the review instance. A change
                    // to either one must rebuild it, or it would act on stale paths.
                    boolean changedInstance = composer2.f(str) | composer2.h(deletionReview);
                    Object rememberedValue3 = composer2.G();
                    if (changedInstance || rememberedValue3 == empty) {
                        rememberedValue3 = new ConfirmAction(deletionReview, str, mutableState, mutableState2, mutableState3, mutableState4, mutableState5);
                        composer2.Z(rememberedValue3);
                    }
                    lm1.e((s40) rememberedValue3, null, false, null, null, null, null, null, c5.E(937068791, new PendingListContent(deletionReview, (byte) 1), composer2), composer2, 805306368, 510);
                    // These calls close the row node first, then the column node, in reverse order
                    // of how they were opened.
                    composer2.p(true);
                    composer2.p(true);
                }
                return unit;
        }
    }
}
