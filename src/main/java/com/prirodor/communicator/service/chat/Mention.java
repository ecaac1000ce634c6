/*
 * Value object holding an index, a length and a remote uri string. Only the index can change after
 * construction, through setIndex, and toString prints all three fields.
 */
package com.prirodor.communicator.service.chat;

public class Mention {
    private int index;
    private int length;
    private String remote;

    public Mention(int index, int length, String remote) {
        this.index = index;
        this.length = length;
        this.remote = remote;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getLength() {
        return length;
    }

    public String getRemoteUri() {
        return remote;
    }

    @Override
    public String toString() {
        return "Mention{" +
                "index=" + index +
                ", length=" + length +
                ", remote=" + remote +
                '}';
    }
}
