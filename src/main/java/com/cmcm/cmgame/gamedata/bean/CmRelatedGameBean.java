package com.cmcm.cmgame.gamedata.bean;

/**
 * One game the server recommends alongside another.
 */
public class CmRelatedGameBean {
}
