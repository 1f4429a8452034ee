/*
 * Reads rows of the local SQLite table inviting_site_cs and turns each one into an
 * InvitingSiteForCollaborateSalesroomBean. The three public queries (name search, whole table,
 * lookup by id) differ only in their SQL and bound arguments, and all of them go through
 * commonCode. commonCode opens the database held by BaseApplication, walks the cursor and copies
 * every column into a new bean. The only shared state is the lazily created single instance
 * returned by getInstance; each query opens and closes its own cursor.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanlevio.buyup.application.BaseApplication;
import com.lanlevio.buyup.domain.InvitingSiteForCollaborateSalesroomBean;

import java.util.ArrayList;
import java.util.List;

public class SelectPOIUtils {

    /**
     * Created on the first getInstance call and reused afterwards; the class holds no other state,
     * so every caller gets the same stateless helper.
     */
    private static SelectPOIUtils selectPOIUtils;

    /**
     * Builds the instance only when the field is still null, so repeated calls return the same
     * object.
     */
    public static SelectPOIUtils getInstance(){
        if(selectPOIUtils == null){
            selectPOIUtils = new SelectPOIUtils();
        }
        return selectPOIUtils;
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private SelectPOIUtils(){

    }

    /**
     * Wraps the text in % wildcards for a substring match on name, e.g. "Tai" becomes "%Tai%" and
     * matches any name containing "Tai". The value is bound to the ? placeholder rather than
     * spliced into the SQL, but any % or _ inside it still acts as a LIKE wildcard. A null name
     * turns into the literal pattern "%null%" through string concatenation. Returns an empty list
     * when nothing matches.
     */
    public List<InvitingSiteForCollaborateSalesroomBean> selectFromInvitingSiteCSTable(String name){
        return commonCode("select * from inviting_site_cs where name like ?", new String[]{"%" + name + "%"});
    }

    /**
     * Null selection arguments are correct here because the SQL has no ? placeholders.
     */
    public List<InvitingSiteForCollaborateSalesroomBean> selectAll(){
        return commonCode("select * from inviting_site_cs", null);
    }

    /**
     * Despite the method name, this matches on the id column, not on any xml file. It returns the
     * first row found, or null when the list is empty, so callers must check for null. For
     * example, id "12" is bound as the text "12".
     */
    public InvitingSiteForCollaborateSalesroomBean selectWhereXmlFile(String id){
        List<InvitingSiteForCollaborateSalesroomBean> result = commonCode("select * from inviting_site_cs where id = ?", new String[]{String.valueOf(id)});
        if(result.size() > 0) return result.get(0);
        return null;
    }

    /**
     * Shared row mapper for all three queries: runs the SQL, builds one bean per row in cursor
     * order and returns the list, which is never null but may be empty. Every column read below
     * must exist in inviting_site_cs, since each value is fetched by its column name.
     */
    private List<InvitingSiteForCollaborateSalesroomBean> commonCode(String sql, String[] selectionArgs){
        SQLiteDatabase db = BaseApplication.getDbOpenHelper().getWritableDatabase();
        // rawQuery binds selectionArgs to the ? placeholders in order, so the array length must
        // match the number of placeholders in sql.
        Cursor query = db.rawQuery(sql, selectionArgs);
        List<InvitingSiteForCollaborateSalesroomBean> list = new ArrayList<>();
        // A new cursor sits before its first row, so moveToNext both advances and tests for
        // another row; with no rows the loop body never runs.
        while (query.moveToNext()){
            // Column positions are looked up by name on every row instead of being cached, so the
            // mapping does not depend on the table's column order.
            int id = query.getInt(query.getColumnIndex("id"));
            String name = query.getString(query.getColumnIndex("name"));
            String website = query.getString(query.getColumnIndex("website"));
            String firstweight = query.getString(query.getColumnIndex("firstweight"));
            String addweight = query.getString(query.getColumnIndex("addweight"));
            String firstweight_collect = query.getString(query.getColumnIndex("firstweight_collect"));
            String addweight_collect = query.getString(query.getColumnIndex("addweight_collect"));
            String subcharge = query.getString(query.getColumnIndex("subcharge"));
            String address = query.getString(query.getColumnIndex("address"));
            String dutytime = query.getString(query.getColumnIndex("dutytime"));
            String tel = query.getString(query.getColumnIndex("tel"));
            String freeday = query.getString(query.getColumnIndex("freeday"));
            String chargeafterfree = query.getString(query.getColumnIndex("chargeafterfree"));
            String limitweight = query.getString(query.getColumnIndex("limitweight"));
            String limitweight_lb = query.getString(query.getColumnIndex("limitweight_lb"));
            String limitweight_single = query.getString(query.getColumnIndex("limitweight_single"));
            String limitweight_single_lb = query.getString(query.getColumnIndex("limitweight_single_lb"));
            String limitlenght = query.getString(query.getColumnIndex("limitlenght"));
            String allowcollect = query.getString(query.getColumnIndex("allowcollect"));
            String allowcollect_hktohk = query.getString(query.getColumnIndex("allowcollect_hktohk"));
            String allowprepaid_hktohk = query.getString(query.getColumnIndex("allowprepaid_hktohk"));
            String smsnote = query.getString(query.getColumnIndex("smsnote"));
            String shixiao = query.getString(query.getColumnIndex("shixiao"));
            String othernote = query.getString(query.getColumnIndex("othernote"));
            String servicearea = query.getString(query.getColumnIndex("servicearea"));
            String noservicearea = query.getString(query.getColumnIndex("noservicearea"));
            String ziqudianmap = query.getString(query.getColumnIndex("ziqudianmap"));
            // The two enabled flags are stored as integers; only the value 1 gives true, and any
            // other value gives false.
            boolean enabled = query.getInt(query.getColumnIndex("enabled")) == 1;
            boolean enabled_hktohk = query.getInt(query.getColumnIndex("enabled_hktohk")) == 1;
            String arealine = query.getString(query.getColumnIndex("arealine"));
            String psorzq = query.getString(query.getColumnIndex("psorzq"));
            String tui = query.getString(query.getColumnIndex("tui"));
            String area = query.getString(query.getColumnIndex("area"));

            // Coordinates are read as doubles, unlike most other columns, which are read as
            // strings.
            double lat = query.getDouble(query.getColumnIndex("lat"));
            double lng = query.getDouble(query.getColumnIndex("lng"));

            double lat_gd = query.getDouble(query.getColumnIndex("lat_gd"));
            double lng_gd = query.getDouble(query.getColumnIndex("lng_gd"));

            String firstweight_ustohk = query.getString(query.getColumnIndex("firstweight_ustohk"));
            String firstweight_jptohk = query.getString(query.getColumnIndex("firstweight_jptohk"));
            String firstweight_twtohk = query.getString(query.getColumnIndex("firstweight_twtohk"));
            String addweight_ustohk = query.getString(query.getColumnIndex("addweight_ustohk"));
            String addweight_jptohk = query.getString(query.getColumnIndex("addweight_jptohk"));
            String addweight_twtohk = query.getString(query.getColumnIndex("addweight_twtohk"));

            // Each setter copies one local into the bean; the local names match the table's column
            // names, while the setter names are camel-cased.
            InvitingSiteForCollaborateSalesroomBean invitingSiteForCollaborateSalesroomBean = new InvitingSiteForCollaborateSalesroomBean();
            invitingSiteForCollaborateSalesroomBean.setId(id);
            invitingSiteForCollaborateSalesroomBean.setName(name);
            invitingSiteForCollaborateSalesroomBean.setWebSite(website);
            invitingSiteForCollaborateSalesroomBean.setFirstWeight(firstweight);
            invitingSiteForCollaborateSalesroomBean.setAddWeight(addweight);
            invitingSiteForCollaborateSalesroomBean.setFirstWeightCollect(firstweight_collect);
            invitingSiteForCollaborateSalesroomBean.setAddWeightCollect(addweight_collect);
            invitingSiteForCollaborateSalesroomBean.setSubCharge(subcharge);
            invitingSiteForCollaborateSalesroomBean.setAddress(address);
            invitingSiteForCollaborateSalesroomBean.setDutyTime(dutytime);
            invitingSiteForCollaborateSalesroomBean.setTel(tel);
            invitingSiteForCollaborateSalesroomBean.setFreeDay(freeday);
            invitingSiteForCollaborateSalesroomBean.setChargeAfterFree(chargeafterfree);
            invitingSiteForCollaborateSalesroomBean.setLimitWeight(limitweight);
            invitingSiteForCollaborateSalesroomBean.setLimitWeightLb(limitweight_lb);
            invitingSiteForCollaborateSalesroomBean.setLimitWeightSingle(limitweight_single);
            invitingSiteForCollaborateSalesroomBean.setLimitWeightSingleLb(limitweight_single_lb);
            invitingSiteForCollaborateSalesroomBean.setLimitLenght(limitlenght);
            invitingSiteForCollaborateSalesroomBean.setAllowCollect(allowcollect);
            invitingSiteForCollaborateSalesroomBean.setAllowCollectHkToHk(allowcollect_hktohk);
            invitingSiteForCollaborateSalesroomBean.setAllowPrepaidHkToHk(allowprepaid_hktohk);
            invitingSiteForCollaborateSalesroomBean.setSmsNote(smsnote);
            invitingSiteForCollaborateSalesroomBean.setShiXiao(shixiao);
            invitingSiteForCollaborateSalesroomBean.setOtherNote(othernote);
            invitingSiteForCollaborateSalesroomBean.setServiceArea(servicearea);
            invitingSiteForCollaborateSalesroomBean.setNoServiceArea(noservicearea);
            invitingSiteForCollaborateSalesroomBean.setZiQuDianMap(ziqudianmap);
            invitingSiteForCollaborateSalesroomBean.setEnabled(enabled);
            invitingSiteForCollaborateSalesroomBean.setEnableHkToHk(enabled_hktohk);
            invitingSiteForCollaborateSalesroomBean.setAreaLine(arealine);
            invitingSiteForCollaborateSalesroomBean.setPsOrZq(psorzq);
            invitingSiteForCollaborateSalesroomBean.setTui(tui);
            invitingSiteForCollaborateSalesroomBean.setArea(area);
            invitingSiteForCollaborateSalesroomBean.setLat(lat);
            invitingSiteForCollaborateSalesroomBean.setLng(lng);
            invitingSiteForCollaborateSalesroomBean.setLat_gd(lat_gd);
            invitingSiteForCollaborateSalesroomBean.setLng_gd(lng_gd);
            invitingSiteForCollaborateSalesroomBean.setFirstweight_ustohk(firstweight_ustohk);
            invitingSiteForCollaborateSalesroomBean.setFirstweight_jptohk(firstweight_jptohk);
            invitingSiteForCollaborateSalesroomBean.setFirstweight_twtohk(firstweight_twtohk);
            invitingSiteForCollaborateSalesroomBean.setAddweight_ustohk(addweight_ustohk);
            invitingSiteForCollaborateSalesroomBean.setAddweight_jptohk(addweight_jptohk);
            invitingSiteForCollaborateSalesroomBean.setAddweight_twtohk(addweight_twtohk);

            list.add(invitingSiteForCollaborateSalesroomBean);
        }
        // Closes the cursor after the last row so its resources are released before the list is
        // returned.
        query.close();
        return list;
    }

}
