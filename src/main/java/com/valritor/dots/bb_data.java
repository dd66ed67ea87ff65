/*
 * Maps an asset path into the data folder, so images/x.png becomes data/images/x.png.
 */
package com.valritor.dots;

class bb_data{
	public static String bb_data_FixDataPath(String t_path){
		return "data/"+t_path;
	}
	
}
