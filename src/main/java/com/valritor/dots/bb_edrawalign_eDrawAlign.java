/*
 * Declares an empty abstract class that cannot be instantiated directly.
 */
package com.valritor.dots;

abstract class bb_edrawalign_eDrawAlign {}
