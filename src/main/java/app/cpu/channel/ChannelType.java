package app.cpu.channel;

/**
 * Each constant carries a fixed numeric channel id in value. The ids do not follow declaration
 * order, so use value rather than ordinal().
 */
public enum ChannelType {
    CHANNEL_RECOMMEND(1022),//推荐
    CHANNEL_ENTERTAINMENT(1001),//娱乐
    CHANNEL_HOT_NEWS(1081),//热点
    CHANNEL_HEALTH(1043),//健康
    CHANNEL_MILITARY(1012),//军事
    CHANNEL_MOTHER_AND_BABY(1042),//母婴
    CHANNEL_LIFE(1035),//生活
    CHANNEL_GAME(1040),//游戏
    CHANNEL_CAR(1007),//汽车
    CHANNEL_FINANCE(1006),//财经
    CHANNEL_TECHNOLOGY(1013),//科技
    CHANNEL_HOT_SPOT(1021),
    CHANNEL_ATLAS(1068),//图赏
    CHANNEL_FUNNY(1025),//搞笑
    CHANNEL_SPORTS(1002),//体育
    CHANNEL_FASHION(1009),//时尚
    CHANNEL_WOMAN(1034),//女人
    CHANNEL_ASPECT(1047),//方面
    CHANNEL_ANIME(1055),//动漫
    CHANNEL_CULTURE(1036),//文化
    CHANNEL_CELL_PHONE(1005),//手机
    CHANNEL_ESTATE(1008),//房产
    ;
    public final int value;

    private ChannelType(int value) {
        this.value = value;
    }

}
