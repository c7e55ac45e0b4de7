/*
 * Declares an empty package-private class that has no members.
 */
package com.elvovel.activity;

class EmptyPlaceholder {

}
