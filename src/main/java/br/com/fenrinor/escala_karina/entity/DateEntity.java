package br.com.fenrinor.escala_karina.entity;

/**
 * One cell of a month: its day of the month, its type code (1 blank, 9 holiday, 10-14 marks),
 * the month's index in the list, the shift text and the holiday or "R$" mark.
 */
public class DateEntity {

    private int date;
    private int type;
    private int parentPos;
    private String desc;
    private String fer;

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getParentPos() {
        return parentPos;
    }

    public void setParentPos(int parentPos) {
        this.parentPos = parentPos;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFer() {
        return fer;
    }

    public void setFer(String fer) {
        this.fer = fer;
    }
}
