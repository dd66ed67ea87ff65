/*
 * Declares an empty class with no fields or methods.
 */
package com.valritor.dots;

class bb_progressbar{}
