/*
 * Keeps one shared lookup table from string ids to MSS objects, plus a second table from the same
 * ids to integer view types. The first getInstance call seeds nine entries from fixed data
 * strings, assigns them view types 1 to 9, and then overlays rows read through MSSCacheDAO.
 * Callers use the cache three ways: id to MSS, id to view type, and view type back to id. Rows
 * loaded from the database can replace or add MSS entries but never add view types. An id that
 * exists only in the database therefore resolves through getByMssId but fails in
 * getViewTypeForMssId.
 */
package io.evrilor.soip.android.sdk.cache;

import io.evrilor.soip.android.sdk.MSS;
import io.evrilor.soip.android.sdk.database.MSSCacheDAO;
import io.evrilor.soip.android.sdk.impl.MSSImpl;
import io.evrilor.soip.android.sdk.models.MSSDataResponse;
import io.evrilor.soip.android.sdk.util.SDKLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MSSCache {

    /**
     * Created and filled only by getInstance, which calls the private constructor and then init,
     * so both maps below are set on any instance handed out.
     */
    private static MSSCache instance;
    /**
     * A HashMap, so iteration order, and therefore the order getAllMssId returns, has no relation
     * to the order in which entries were put.
     */
    private Map<String, MSS> map;
    /**
     * Filled only by init with the nine seeded ids; updateMSSMap writes to map alone, so this map
     * never gains ids from the database.
     */
    private Map<String, Integer> mssViewTypeMap;

    private MSSCache() {
    }

    public static MSSCache getInstance() {
        if (instance == null) {
            instance = new MSSCache();
            // init runs before the instance is returned, so the first caller already sees the
            // seeded entries and any database overlay.
            instance.init();
        }
        return instance;
    }

    private void init() {
        map = new HashMap<>();
        mssViewTypeMap = new HashMap<>();
        // Each seeded entry is a new MSSImpl given a fixed string through setData. The keys C001
        // to C009 here must match the keys used in mssViewTypeMap below, or that id will have no
        // view type.
        map.put("C001", new MSSImpl().setData("[[-90,0,0,14,90,\"not bold,18,#333333,left,,,CARD_TITLE_TEXT_STYLE\",\"el_{{Status type}}_el\"],[-91,12,0,14,60,\"not bold,12,#333333,left,,,CARD_MAIN_TEXT_INDIA_STYLE\",\"el_{{Product name}}_el\",[[\"IF PRESENT\",\"Product name\"]]],[-93,12,0,14,60,\"not bold,12,#333333,left,,,CARD_MAIN_TEXT_INDIA_STYLE\",\"el_{{Order ID}}_el\",[[\"IF PRESENT\",\"Order ID\"],[\"IF ABSENT\",\"Product name\"]]],[-94,12,0,14,60,\"not bold,12,#333333,left,,,CARD_MAIN_TEXT_INDIA_STYLE\",\"el_{{Tracking ID}}_el\",[[\"IF ABSENT\",\"Product name\"],[\"IF ABSENT\",\"Order ID\"],[\"IF PRESENT\",\"Tracking ID\"]]],[-95,6,62,18,22,\"not bold,12,#07AEA0,left,,,BUTTON_STYLE_TRACK\",\"btn_CALL_STRING_btn[[call-{{Supportno}}-CALL_ACTION]]\",[[\"IF PRESENT\",\"Supportno\"],[\"IF ABSENT\",\"Track order\"]]],[-116,6,62,18,22,\"not bold,12,#07AEA0,right,,,BUTTON_STYLE_TRACK\",\"btn_TRACK_ORDER_STRING_btn[[redirect-{{Track order}}-TRACK_ACTION]]\",[[\"IF PRESENT\",\"Track order\"]]]]"));
        map.put("C002", new MSSImpl().setData("[[-90,0,0,14,90,\"not bold,18,#333333,left,,,CARD_SUBTITLE_TEXT_INDIA_STYLE_BILL\",\"Total Due\"],[-91,12,0,14,50,\"not bold,18,#333333,left,,,CARD_MAIN_TEXT_INDIA_STYLE\",\"{{Total due}}\"],[-93,6,62,18,22,\"not bold,12,#07AEA0,right,,,BUTTON_STYLE\",\"btn_PAY_NOW_STRING_btn[[redirect-{{Payment link}}-PAY_ACTION]]\",[[\"IF PRESENT\",\"Payment link\"]]]]"));
        map.put("C003", new MSSImpl().setData("[[-90,0,3,30,50,\"not bold,18,#333333,left,,,CARD_SUBTITLE_TEXT_INDIA_STYLE_CREDITED\",\"Amount Credited\"],[-91,0,62,30,25,\"not bold,18,#333333,right,,,CARD_MAIN_TEXT_INDIA_STYLE\",\"{{Credit amount}}\"]]"));
        map.put("C004", new MSSImpl().setData("[[-90,0,3,30,50,\"not bold,18,#333333,left,,,CARD_SUBTITLE_TEXT_INDIA_STYLE_DEBITED\",\"Amount Debited\"],[-91,0,62,30,25,\"not bold,18,#333333,right,,,CARD_MAIN_TEXT_INDIA_STYLE\",\"{{Debit amount}}\"]]"));
        map.put("C005", new MSSImpl().setData("[[-90,0,0,14,88,\"not bold,18,#333333,left,,,CARD_TITLE_TEXT_STYLE\",\"OTP\"],[-91,12,0,14,50,\"not bold,18,#333333,left,,,CARD_MAIN_TEXT_INDIA_STYLE\",\"{{OTP}}\"],[-93,4,62,18,22,\"not bold,12,#FF0000,right,,,BUTTON_STYLE\",\"btn_COPY_STRING_btn[[otp-{{OTP}}-COPY_ACTION]]\"]]"));
        map.put("C006", new MSSImpl().setData("[[-90,0,3,30,40,\"not bold,18,#333333,left,,,CARD_MAIN_TEXT_INDIA_STYLE\",\"Payment Failed\"],[-91,10,43,10,8,\"not bold,14,#666666,left\",\"<?xml version=\\\"1.0\\\"?><svg xmlns=\\\"http://www.w3.org/2000/svg\\\" xmlns:xlink=\\\"http://www.w3.org/1999/xlink\\\" version=\\\"1.1\\\" id=\\\"Layer_1\\\" x=\\\"0px\\\" y=\\\"0px\\\" viewBox=\\\"0 0 512 512\\\" style=\\\"enable-background:new 0 0 512 512;\\\" xml:space=\\\"preserve\\\" width=\\\"512px\\\" height=\\\"512px\\\"><g><g><g><path d=\\\"M507.494,426.066L282.864,53.537c-5.677-9.415-15.87-15.172-26.865-15.172c-10.995,0-21.188,5.756-26.865,15.172    L4.506,426.066c-5.842,9.689-6.015,21.774-0.451,31.625c5.564,9.852,16.001,15.944,27.315,15.944h449.259    c11.314,0,21.751-6.093,27.315-15.944C513.508,447.839,513.336,435.755,507.494,426.066z M256.167,167.227    c12.901,0,23.817,7.278,23.817,20.178c0,39.363-4.631,95.929-4.631,135.292c0,10.255-11.247,14.554-19.186,14.554    c-10.584,0-19.516-4.3-19.516-14.554c0-39.363-4.63-95.929-4.63-135.292C232.021,174.505,242.605,167.227,256.167,167.227z     M256.498,411.018c-14.554,0-25.471-11.908-25.471-25.47c0-13.893,10.916-25.47,25.471-25.47c13.562,0,25.14,11.577,25.14,25.47    C281.638,399.11,270.06,411.018,256.498,411.018z\\\" data-original=\\\"#000000\\\" class=\\\"active-path\\\" data-old_color=\\\"#000000\\\" fill=\\\"#456A62\\\"/></g></g></g></svg>\"],[-92,0,65,30,25,\"not bold,18,#333333,right,,,CARD_MAIN_TEXT_INDIA_STYLE\",\"{{Amount}}\",[[\"IF PRESENT\",\"Amount\"]]],[-93,0,65,30,25,\"not bold,18,#333333,right,,,CARD_MAIN_TEXT_INDIA_STYLE\",\"el_{{Reason}}_el\",[[\"IF PRESENT\",\"Reason\"],[\"IF ABSENT\",\"Amount\"]]]]"));
        map.put("C007", new MSSImpl().setData("[[-90,5,0,20,35,\"not bold,12,#999999,center,,,CARD_MAIN_TEXT_INDIA_STYLE_TRANSPORT\",\"el_{{From}}_el\",[[\"IF PRESENT\",\"From\"]]],[-91,10,-1,10,10,\"not bold,14,#666666,center\",\"<?xml version=\\\"1.0\\\"?><svg xmlns=\\\"http://www.w3.org/2000/svg\\\" xmlns:xlink=\\\"http://www.w3.org/1999/xlink\\\" version=\\\"1.1\\\" id=\\\"Capa_1\\\" x=\\\"0px\\\" y=\\\"0px\\\" width=\\\"512px\\\" height=\\\"512px\\\" viewBox=\\\"0 0 587.775 587.775\\\" style=\\\"enable-background:new 0 0 587.775 587.775;\\\" xml:space=\\\"preserve\\\"><g transform=\\\"matrix(0.123629 0 0 0.123629 257.554 257.554)\\\"><g><g id=\\\"Layer_1_79_\\\"><path d=\\\"M367.837,89.25h-54.824v-51h121.125c6.375,0,12.75,6.375,12.75,12.75c0,10.2,8.926,19.125,19.125,19.125    S485.138,61.2,485.138,51c0-28.05-22.949-51-51-51h-280.5c-28.05,0-51,22.95-51,51c0,10.2,8.925,19.125,19.125,19.125    c10.2,0,19.125-8.925,19.125-19.125c0-7.65,5.1-12.75,12.75-12.75h121.125v49.725h-54.825c-62.475,0-112.2,51-112.2,112.2v229.501    c0,25.5,17.85,47.174,43.35,51l-36.975,70.125c-6.375,12.75-1.275,28.049,10.2,34.424c3.825,2.551,7.65,2.551,11.475,2.551    c8.925,0,17.85-5.1,22.95-14.025l7.65-15.301h252.449l7.65,15.301c5.1,8.926,14.025,14.025,22.951,14.025    c3.824,0,7.648-1.275,11.475-2.551c12.75-6.375,17.85-21.674,10.199-34.424l-36.975-70.125c24.225-3.826,43.35-25.5,43.35-51    V201.45C480.038,138.975,429.038,89.25,367.837,89.25z M398.438,436.051c-20.4,0-36.977-16.576-36.977-36.977    c0-20.398,16.576-36.975,36.977-36.975c20.398,0,36.975,16.576,36.975,36.975C435.413,419.475,418.837,436.051,398.438,436.051z     M153.638,215.475c0-39.525,31.875-70.125,71.4-70.125h140.25c39.525,0,71.4,31.875,71.4,70.125v62.475    c0,14.025-11.477,24.226-25.5,24.226H177.863c-14.025,0-25.5-10.201-25.5-24.226C153.638,277.95,153.638,215.475,153.638,215.475z     M189.337,360.824c20.4,0,36.975,16.576,36.975,36.977c0,20.398-16.575,36.975-36.975,36.975c-20.4,0-36.975-16.576-36.975-36.975    C152.363,377.4,168.938,360.824,189.337,360.824z M186.788,522.75l20.4-39.525h172.126l20.398,39.525H186.788z\\\" data-original=\\\"#000000\\\" class=\\\"active-path\\\" data-old_color=\\\"#000000\\\" fill=\\\"#0483DD\\\"/></g></g></g></svg>\"],[-93,5,55,20,35,\"not bold,12,#999999,center,,,CARD_MAIN_TEXT_INDIA_STYLE_TRANSPORT\",\"el_{{To}}_el\",[[\"IF PRESENT\",\"To\"]]],[-94,25,0,14,35,\"bold,38,#333333,center,,,CARD_SUBTITLE_TEXT_INDIA_STYLE_TRANSPORT_TIME\",\"el_{{Departure time}}_el\",[[\"IF PRESENT\",\"Departure time\"]]],[-95,25,55,14,35,\"bold,38,#333333,center,,,CARD_SUBTITLE_TEXT_INDIA_STYLE_TRANSPORT_TIME\",\"el_{{Arrival time}}_el\",[[\"IF PRESENT\",\"Arrival time\"]]],[-96,45,-1,14,90,\"not bold,12,#333333,center,,,CARD_SUBTITLE_TEXT_INDIA_STYLE_TRANSPORT_DATE\",\"{{Departure date}}\",[[\"IF PRESENT\",\"Departure date\"]]],[-98,80,0,14,50,\"not bold,12,#333333,center,,,CARD_SUBTITLE_TEXT_INDIA_STYLE_TRANSPORT_PNR\",\"PNR: el_{{PNR}}_el\",[[\"IF PRESENT\",\"PNR\"]]],[-99,77,55,20,30,\"not bold,12,#FF0000,right,,,BUTTON_STYLE\",\"btn_COPY_STRING_btn[[otp-{{PNR}}-COPY_ACTION]]\"]]"));
        map.put("C008", new MSSImpl().setData("[[-89,2,0,10,10,\"not bold,14,#666666,left\",\"<svg xmlns=\\\"http://www.w3.org/2000/svg\\\" width=\\\"22.902\\\" height=\\\"18.168\\\" viewBox=\\\"0 0 22.902 18.168\\\"><g id=\\\"Group_161\\\" data-name=\\\"Group 161\\\" transform=\\\"translate(-187.5 -49.5)\\\"><g id=\\\"Group_135\\\" data-name=\\\"Group 135\\\" transform=\\\"translate(-4514.805 409.677)\\\"><path id=\\\"Path_281\\\" data-name=\\\"Path 281\\\" d=\\\"M230.394,215.183l-2.1-2.1-10.753,10.753,2.1,2.1a1.564,1.564,0,1,1,2.212,2.213l2.1,2.1L234.707,219.5l-2.1-2.1a1.564,1.564,0,1,1-2.212-2.213Z\\\" transform=\\\"translate(4490 -572.759)\\\" fill=\\\"none\\\" stroke=\\\"#e85c73\\\" stroke-linejoin=\\\"round\\\" stroke-width=\\\"1\\\"/><path id=\\\"Path_282\\\" data-name=\\\"Path 282\\\" d=\\\"M229.473,228.889l1.966.752,1.55-1.309-.02,2.089,1.636,1.083-1.9.613-.613,1.9-1.083-1.636-2.089.019,1.309-1.55Z\\\" transform=\\\"translate(4483.827 -581.034)\\\" fill=\\\"none\\\" stroke=\\\"#e85c73\\\" stroke-linejoin=\\\"round\\\" stroke-width=\\\"1\\\"/><path id=\\\"Path_283\\\" data-name=\\\"Path 283\\\" d=\\\"M241.52,225.425l-1.22-1.22m-.61-.61-1.22-1.219m-.609-.61-1.22-1.22m-.61-.61-1.22-1.219\\\" transform=\\\"translate(4480.628 -575.817)\\\" fill=\\\"none\\\" stroke=\\\"#e85c73\\\" stroke-linejoin=\\\"round\\\" stroke-width=\\\"1\\\"/></g><g id=\\\"Group_120\\\" data-name=\\\"Group 120\\\" transform=\\\"translate(53 -80.759)\\\"><path id=\\\"Path_265\\\" data-name=\\\"Path 265\\\" d=\\\"M146.81,138.086a1.968,1.968,0,0,0,0-3.937c-.054,0-.1.011-.157.016a1.968,1.968,0,0,0-1.811-1.2,1.949,1.949,0,0,0-1.011.288,1.915,1.915,0,0,0-2.275-.994,1.962,1.962,0,0,0-3.766.362,1.944,1.944,0,0,0-.428-.05,1.968,1.968,0,0,0-1.968,1.968,1.947,1.947,0,0,0,.24.923A1.957,1.957,0,0,0,135,136.9a1.22,1.22,0,0,0,1.181,1.181Z\\\" fill=\\\"#fff\\\" stroke=\\\"#e85c73\\\" stroke-miterlimit=\\\"10\\\" stroke-width=\\\"1\\\"/><path id=\\\"Path_266\\\" data-name=\\\"Path 266\\\" d=\\\"M142.738,140.853a1.379,1.379,0,0,1,2.241-1.312\\\" transform=\\\"translate(-4.677 -4.983)\\\" fill=\\\"#fff\\\" stroke=\\\"#e85c73\\\" stroke-miterlimit=\\\"10\\\" stroke-width=\\\"1\\\"/><path id=\\\"Path_267\\\" data-name=\\\"Path 267\\\" d=\\\"M153.024,142.634a1.378,1.378,0,0,1,2.241-1.311\\\" transform=\\\"translate(-10.914 -6.063)\\\" fill=\\\"#fff\\\" stroke=\\\"#e85c73\\\" stroke-miterlimit=\\\"10\\\" stroke-width=\\\"1\\\"/><line id=\\\"Line_34\\\" data-name=\\\"Line 34\\\" x1=\\\"0.394\\\" y1=\\\"9.841\\\" transform=\\\"translate(140.669 138.086)\\\" fill=\\\"none\\\" stroke=\\\"#e85c73\\\" stroke-miterlimit=\\\"10\\\" stroke-width=\\\"1\\\"/><line id=\\\"Line_35\\\" data-name=\\\"Line 35\\\" x1=\\\"1.181\\\" y1=\\\"9.841\\\" transform=\\\"translate(138.228 138.086)\\\" fill=\\\"none\\\" stroke=\\\"#e85c73\\\" stroke-miterlimit=\\\"10\\\" stroke-width=\\\"1\\\"/><line id=\\\"Line_36\\\" data-name=\\\"Line 36\\\" y1=\\\"9.841\\\" x2=\\\"0.394\\\" transform=\\\"translate(142.716 138.086)\\\" fill=\\\"none\\\" stroke=\\\"#e85c73\\\" stroke-miterlimit=\\\"10\\\" stroke-width=\\\"1\\\"/><line id=\\\"Line_37\\\" data-name=\\\"Line 37\\\" y1=\\\"9.841\\\" x2=\\\"1.181\\\" transform=\\\"translate(144.369 138.086)\\\" fill=\\\"none\\\" stroke=\\\"#e85c73\\\" stroke-miterlimit=\\\"10\\\" stroke-width=\\\"1\\\"/><path id=\\\"Path_268\\\" data-name=\\\"Path 268\\\" d=\\\"M149.2,149l-1.968,9.841h-8.267L137,149Z\\\" transform=\\\"translate(-1.213 -10.914)\\\" fill=\\\"#fff\\\" stroke=\\\"#e85c73\\\" stroke-miterlimit=\\\"10\\\" stroke-width=\\\"1\\\"/></g></g></svg>\"],[-90,0,12,14,70,\"not bold,18,#333333,left,,,CARD_MAIN_TEXT_INDIA_STYLE_TICKET\",\"el_{{Show name + show type + viewing type}}_el\"],[-91,18,0,14,90,\"not bold,18,#333333,left,,,CARD_SUBTITLE_TEXT_INDIA_STYLE_TICKET_DATE\",\"{{Show date}}\",[[\"IF PRESENT\",\"Show date\"]]],[-92,50,0,14,90,\"not bold,18,#333333,left,,,CARD_SUBTITLE_TEXT_INDIA_STYLE_TICKET_TIME\",\"{{Show time}}\",[[\"IF PRESENT\",\"Show time\"]]],[-94,65,0,14,90,\"not bold,18,#333333,left,,,CARD_SUBTITLE_TEXT_INDIA_STYLE_TICKET_THEATRE\",\"el_{{Venue + screen name}}_el\",[[\"IF PRESENT\",\"Venue + screen name\"]]],[-96,100,6,25,80,\"not bold,12,#07AEA0,left,,,BUTTON_STYLE_TICKET\",\"btn_VIEW_TICKET_STRING_btn[[redirect-{{E-Ticket link}}-VIEW_TICKET_ACTION]]\",[[\"IF PRESENT\",\"E-Ticket link\"]]]]"));
        map.put("C009", new MSSImpl().setData("[[-90,0,0,14,90,\"not bold,18,#333333,left,,,CARD_SUBTITLE_TEXT_INDIA_STYLE_RECHARGE\",\"Recharge due\"],[-91,12,0,14,50,\"not bold,18,#333333,left,,,CARD_MAIN_TEXT_INDIA_STYLE\",\"{{Expiry date}}\",[[\"IF PRESENT\",\"Expiry date\"]]],[-92,12,0,14,50,\"not bold,18,#333333,left,,,CARD_MAIN_TEXT_INDIA_STYLE\",\"{{Days to expiry}}\",[[\"IF ABSENT\",\"Expiry date\"],[\"IF PRESENT\",\"Days to expiry\"]]],[-93,6,65,18,25,\"not bold,12,#07AEA0,right,,,BUTTON_STYLE\",\"btn_RECHARGE_NOW_STRING_btn[[redirect-{{Recharge URL}}-PAY_ACTION]]\",[[\"IF PRESENT\",\"Recharge URL\"]]]]"));
        // Every seeded id gets a distinct number, so the reverse lookup in getMssIdFromViewType
        // finds at most one match. For example, 5 maps back only to C005.
        mssViewTypeMap.put("C001", 1);
        mssViewTypeMap.put("C002", 2);
        mssViewTypeMap.put("C003", 3);
        mssViewTypeMap.put("C004", 4);
        mssViewTypeMap.put("C005", 5);
        mssViewTypeMap.put("C006", 6);
        mssViewTypeMap.put("C007", 7);
        mssViewTypeMap.put("C008", 8);
        mssViewTypeMap.put("C009", 9);
        // Runs after seeding so stored rows win. A row with id C002 replaces the seeded MSS for
        // C002 but keeps view type 2, because the view type map is left as it is.
        updateMSSMap();
    }

    /**
     * Builds a fresh list of the keys on each call, so changes to the returned list do not touch
     * the cache. It is empty only if the map has no entries, which cannot happen after init seeds
     * nine.
     */
    public List<String> getAllMssId() {
        List<String> mssList = new ArrayList<>();
        for (Map.Entry<String, MSS> entry : map.entrySet()) {
            mssList.add(entry.getKey());
        }
        return mssList;
    }

    public MSS getByMssId(String mssId) {
        // The log line reports whether the id is present before the lookup. For an unknown or null
        // id, HashMap.get returns null, so callers must handle a null MSS.
        SDKLog.d("contains " + mssId + " => " + map.containsKey(mssId));
        return map.get(mssId);
    }

    /**
     * Scans every entry rather than indexing, because the map is keyed by id and not by view type.
     * Objects.equals boxes viewType to an Integer and compares values, so viewType 7 returns
     * "C007". A number with no entry, such as 10 or 0, falls through and returns null.
     */
    public String getMssIdFromViewType(int viewType) {
        for (Map.Entry<String, Integer> entry : mssViewTypeMap.entrySet()) {
            if (Objects.equals(viewType, entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Objects.requireNonNull throws NullPointerException when the id has no view type. That covers
     * a null id, an unknown id, and any id added only by updateMSSMap. Otherwise the Integer is
     * unboxed to the int result, for example "C003" gives 3.
     */
    public int getViewTypeForMssId(String mssId) {
        if (mssViewTypeMap != null) {
            return Objects.requireNonNull(mssViewTypeMap.get(mssId));
        } else {
            return Objects.requireNonNull(MSSCache.getInstance().mssViewTypeMap.get(mssId));
        }
    }

    /**
     * Public, so it can be called again after the stored data changes to reapply the database rows
     * over the current map. Entries already in the map whose ids are absent from the rows keep
     * their current MSS.
     */
    public void updateMSSMap(){
        // Any exception ends the loop and is logged. Rows already applied stay in the map,
        // and the remaining ids keep whatever they held before.
        try{
            // Reads the full set of stored rows each time; nothing here filters or deduplicates
            // them.
            List<MSSDataResponse> mssDataList=MSSCacheDAO.getInstance().getAllMSSData();
            // A null or empty result skips the loop and leaves the map exactly as it was, seeded
            // values included.
            if(mssDataList!=null && mssDataList.size()>0){
                // Rows are applied in list order. If two rows share an id, the later one is the
                // one that stays in the map.
                for (int i = 0; i < mssDataList.size(); i++)
                {
                    // Declared final so that the anonymous MSS below can capture it.
                    final MSSDataResponse mssDataResponse=mssDataList.get(i);
                    // Wraps the row in an MSS whose raw() returns the row's data. getMssData is
                    // called on each raw() call rather than copied here, so the result tracks
                    // whatever the captured response object returns.
                    MSS mss=new MSS() {
                        @Override
                        public String raw() {
                            return mssDataResponse.getMssData();
                        }
                    };
                    // put overwrites any existing entry with the same id, whether seeded or from
                    // an earlier call.
                    map.put(mssDataResponse.getMssId(),mss);
                    // Runs after the put for the same id, so VisualizationCache is reset for each
                    // id only once its new MSS is in place.
                    VisualizationCache.getInstance().resetDataForMssID(mssDataResponse.getMssId());
                }
            }
        }catch(Exception ex){
            // Only the exception's string form is logged, and nothing is rethrown, so callers,
            // including init, continue with a partly or wholly unchanged map.
            SDKLog.d("updateMSSMap failed => " + ex);
        }
    }
}
