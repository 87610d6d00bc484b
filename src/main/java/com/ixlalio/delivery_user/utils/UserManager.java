/*
 * Keeps one shared account record and a logged-in flag for the whole app, through a lazily created
 * singleton. saveuserData stores a record and sets the flag when its phone is non-empty. The
 * setters create an empty record on demand before writing one field, while the getters read the
 * record directly and so need one to exist, whether saved, set or created by getLoginInstance.
 * release drops the record but leaves the login flag unchanged.
 */
package com.ixlalio.delivery_user.utils;

import android.util.Log;

import com.ixlalio.delivery_user.entity.LoginPawEntity;

public class UserManager {

    private static UserManager userManager;
    private LoginPawEntity.AdminBean bean;
    private boolean isLogin=false;
    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static UserManager  getInstance(){
        if(null==userManager){
            userManager=new UserManager();
        }
        return userManager;
    }


        /*释放bean*/
        public void  release(){
            if(null!=bean){
                bean=null;
            }

        }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    /*保存当前用户数据数据*/
        public void saveuserData(LoginPawEntity.AdminBean bean){
            this.bean=bean;
            int aid = bean.getAid();
            String phone = bean.getAtel();
            Log.e("tag","saveuserData++++ "+aid);
            Log.e("tag","saveuserData++++ "+phone);
            // A null phone throws NullPointerException here, and an empty one leaves the flag as
            // it was rather than resetting it to false.
            if(!phone.isEmpty()){
                setLogin(true);
            }

        }
    /*获取对象*/
    public LoginPawEntity.AdminBean getLoginInstance(){
        // Never returns null: an empty record is created and kept if none is held.
        if(bean==null){
            bean=new LoginPawEntity.AdminBean();
        }
        return  bean;
    }


    /*保存*/
    public void  setAid(int id){
        if(bean==null){
            bean=new LoginPawEntity.AdminBean();
        }
        bean.setAid(id);

    }
    public  void setAtel(String phone){
        if(bean==null){
            bean=new LoginPawEntity.AdminBean();
        }
        bean.setAtel(phone);
    }
    public void setApassword(String password){
        if(bean==null){
            bean=new LoginPawEntity.AdminBean();
        }
        bean.setApassword(password);
    }
    public void setAalias(String alias){
        if(bean==null){
            bean=new LoginPawEntity.AdminBean();
        }
        bean.setAalias(alias);
    }
        /*获取*/
    /*用户id*/
    public int getAid(){
        // Throws NullPointerException if no record exists, for example after release.
        return bean.getAid();
    }
    public String getAtel(){

        return  bean.getAtel();
    }
    public String getApassword(){
        return bean.getApassword();
    }


}
