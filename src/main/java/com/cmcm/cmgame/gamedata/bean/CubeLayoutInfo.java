package com.cmcm.cmgame.gamedata.bean;

/**
 * One row ("cube") of the game home's layout, as the server sends it.
 */
public class CubeLayoutInfo {
}
