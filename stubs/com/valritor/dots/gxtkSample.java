// Stand-in for the Monkey engine's native sound sample: nothing is decoded or played.
package com.valritor.dots;

class gxtkSample{
}
