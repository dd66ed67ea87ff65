/*
 * Declares a package-private class that has no fields or methods.
 */
package com.valritor.dots;

class bb_scene_levels
{
}
