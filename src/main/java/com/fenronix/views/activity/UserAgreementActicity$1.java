/*
 * Declares an empty package-private class with no members.
 */
package com.fenronix.views.activity;

class UserAgreementActicity$1 {
}
