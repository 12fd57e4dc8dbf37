// Stand-in for the unserved Crashlytics Answers SDK: only the members this app calls.
package com.crashlytics.android.answers;

public class LoginEvent {
}
