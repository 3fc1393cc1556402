/*
 * Holds an id, a page number and an is_praise string behind plain getters and setters.
 */
package com.torteren.ymm.activity.mainhome.bean;

public class RecordVideoPostBean {

    private  int id;

    private  int page;

    private  String   is_praise;



    /**
     * The only constructor; it leaves page at 0 until setPage runs, and declaring it removes
     * Java's implicit no-argument constructor.
     */
    public  RecordVideoPostBean(int id, String   is_praise){
                this.id=id;
                this.is_praise=is_praise;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
