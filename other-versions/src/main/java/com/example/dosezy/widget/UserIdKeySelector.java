/*
 * Maps a User to its getUserId value. UserListLazyColumn wraps it in ItemKeyFunction, so each user
 * row's key is that id rather than its position.
 */
package com.example.dosezy.widget;

import com.example.dosezy.data.model.User;

import w6.c_2;

import x6.j_2;
import x6.k_2;

final class UserIdKeySelector extends k_2 implements c_2 {
    public static final UserIdKeySelector INSTANCE = new UserIdKeySelector();

    public UserIdKeySelector() {
        super(1);
    }

    public final Object invoke(User user) {
        j_2.f("it", user);
        return user.getUserId();
    }

    @Override
    public Object invoke(Object o) {
        return invoke((User) o);
    }
}
