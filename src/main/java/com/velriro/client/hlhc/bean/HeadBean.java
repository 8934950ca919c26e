/*
 * Holds one header item: a subtitle, title, link, image URL, a type code and a shop id. The title,
 * link, image URL and shop id setters store null instead of any value BaseBean's isEmpty rejects,
 * so callers only need a null test. The subtitle and type are stored as given.
 */
package com.velriro.client.hlhc.bean;

public class HeadBean extends BaseBean {


    private static final long serialVersionUID = 2053032966993771908L;
    private String subTitle;
    private String itemtitle, link, itemurl, leixing, shangjiaid;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public void setItemtitle(String itemtitle) {
        this.itemtitle = isEmpty(itemtitle) ? null : itemtitle;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = isEmpty(link) ? null : link;
    }

    public String getItemurl() {
        return itemurl;
    }

    public void setItemurl(String itemurl) {
        this.itemurl = isEmpty(itemurl) ? null : itemurl;
    }

    /**
     * An empty type is replaced by "0" and written back into the field. toString reads the field
     * directly, so it shows the raw value until this getter has run once.
     */
    public String getLeixing() {
        if (isEmpty(leixing)) {
            leixing = "0";
        }
        return leixing;
    }

    public void setLeixing(String leixing) {
        // Empty input is kept here; getLeixing supplies the "0" default when it is read.
        this.leixing = leixing;
    }

    public String getShangjiaid() {
        return shangjiaid;
    }

    public void setShangjiaid(String shangjiaid) {
        this.shangjiaid = isEmpty(shangjiaid) ? null : shangjiaid;
    }

    @Override
    public String toString() {
        return "AdBean [itemtitle=" + itemtitle + ", link=" + link
                + ", itemurl=" + itemurl + ", leixing=" + leixing
                + ", shangjiaid=" + shangjiaid + ", toString()="
                + super.toString() + "]";
    }

}
