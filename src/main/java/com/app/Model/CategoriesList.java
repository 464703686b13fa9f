/*
 * Mutable holder for one list item's id, name and url strings, with a getter and a setter for
 * each.
 */
package com.app.Model;

//List item (object)
public class CategoriesList {
    String id;
    String name;
    String url;

    /**
     * Arguments arrive in the order name, url, id, which differs from the field order.
     */
    public CategoriesList(String n, String u, String i){
        name = n;
        url = u;
        id = i;
    }
    public String getId(){
        return id;
    }
    public String getName(){
        return name;
    }
    public String getUrl(){
        return url;
    }
    public void setId(String newId){
        id = newId;
    }
    public void setName(String newName){
        name = newName;
    }
    public void setUrl(String newUrl){
        url = newUrl;
    }
}
