/*
 * A named feed channel compared by value: two items are equal when both the name and the channel
 * type match, hash codes use the same fields, and the display string is the name.
 */
package app.cpu.channel;

public class ChannelItem {
    public String name;
    public ChannelType channel;

    public ChannelItem(String name, ChannelType channel) {
        this.name = name;
        this.channel = channel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || ChannelItem.class != obj.getClass()) return false;

        ChannelItem that = (ChannelItem) obj;

        // Two null names count as equal. channel is an enum, so comparing references is enough.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return channel == that.channel;

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (channel != null ? channel.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return name;
    }
}
