package com.talratra.guang.base.beans

/** The chat-app account's user info that a sign-in may hand on (nothing is read from it yet). */
class UserInfo
