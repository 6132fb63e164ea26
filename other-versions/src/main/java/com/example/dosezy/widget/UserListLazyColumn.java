/*
 * Fills the list: the active-profile item always comes first and the getLambda_5 item always comes
 * last. When the users list is non-empty, a getLambda_4 item and then one item per user are added
 * between them. Each user item is keyed by user id through ItemKeyFunction and given a null
 * content type through ItemContentTypeFunction.
 */
package com.example.dosezy.widget;

import android.content.Context;

import i0.a1_2;
import i0.i2;

import java.util.List;

import p.s_2;

import p0.a_2;

import t.g_2;
import t.r_2;

import w6.c_2;

import x6.j_2;
import x6.k_2;

final class UserListLazyColumn extends k_2 implements c_2 {
    final a1_2 $selectedProfileId$delegate;
    final i2 $users$delegate;
    final Context $context;

    public UserListLazyColumn(a1_2 selectedProfileId, i2 users, Context context) {
        super(1);
        this.$selectedProfileId$delegate = selectedProfileId;
        this.$users$delegate = users;
        this.$context = context;
    }

    @Override
    public Object invoke(Object o) {
        invoke((r_2) o);
        return j6.k_2.a;
    }

    public final void invoke(r_2 listScope) {
        j_2.f("$this$LazyColumn", listScope);
        r_2.a(listScope, null,
                s_2.r(new ActiveProfileItemContent(this.$selectedProfileId$delegate), true, -1000372918), 3);
        // An empty users list leaves only the first and last items, so the active-profile option
        // is always offered.
        if (!DosezyWidgetConfigureActivityKt.usersOf(this.$users$delegate).isEmpty()) {
            r_2.a(listScope, null,
                    ComposableSingletons$DosezyWidgetConfigureActivityKt.INSTANCE.getLambda_4$app_fossRelease(), 3);
            // usersOf is read again here. size, the key function, the content-type function and
            // UserItemContent all get this same list object.
            List users = DosezyWidgetConfigureActivityKt.usersOf(this.$users$delegate);
            UserIdKeySelector keySelector = UserIdKeySelector.INSTANCE;
            a1_2 selectedProfileId = this.$selectedProfileId$delegate;
            Context context = this.$context;
            NullItemKey contentType = NullItemKey.INSTANCE;
            int size = users.size();
            ItemKeyFunction itemKey = keySelector != null ? new ItemKeyFunction(keySelector, users) : null;
            ItemContentTypeFunction itemContentType = new ItemContentTypeFunction(contentType, users);
            a_2 itemContent = s_2.r(new UserItemContent(users, selectedProfileId, context), true, -632812321);
            ((g_2) listScope).b(size, itemKey, itemContentType, itemContent);
        }
        r_2.a(listScope, null,
                ComposableSingletons$DosezyWidgetConfigureActivityKt.INSTANCE.getLambda_5$app_fossRelease(), 3);
    }
}
