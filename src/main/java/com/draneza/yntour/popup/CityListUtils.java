/*
 * Turns a flat list of CityItem rows into a three-level tree of provinces, cities and districts.
 * For each new name it calls itself one level deeper, passing that name as the parent key.
 */
package com.draneza.yntour.popup;

import com.draneza.yntour.model.CityItem;
import com.draneza.yntour.model.CityListItem;

import java.util.ArrayList;
import java.util.List;

public final class CityListUtils {
    /**
     * 构建城市名称列表，树形结构
     *
     * @param level  0-省份,1-城市,2-县区
     */
    public static List<CityListItem> buildCityList(final String key, final List<CityItem> cities, int level) {
        // Null or empty input returns null, but a non-empty list with no match at a level returns
        // an empty list, for example a city whose rows all have empty district names.
        if (cities == null || cities.size() == 0) return null;
        List<CityListItem> items = new ArrayList<CityListItem>();
        for (CityItem city : cities) {
            String cityValue   = null; // 本级名称
            String mapKey      = null; // 上级名称
            if      (level == 0) cityValue = city.getProvince();
            else if (level == 1) { mapKey = city.getProvince(); cityValue = city.getCity();  }
            else if (level == 2) { mapKey = city.getCity()    ; cityValue = city.getCity2(); }
            if (cityValue == null || cityValue.length() == 0) continue;
            // Level 0 has no parent key, so every province is kept; deeper levels keep only rows
            // whose parent name equals key.
            if (mapKey != null && !mapKey.equals(key)) continue;
            // Duplicates are found by a linear scan of the items built so far, so names keep the
            // order in which they first appear.
            boolean exists = false;
            for (CityListItem item : items) {
                if (item.getValue().equals(cityValue)) {
                    exists = true;
                    break;
                }
            }
            // Rows (P,C1,D1), (P,C1,D2) and (P,C2,"") give P with children C1 and C2, where C1
            // holds D1 and D2 and C2 holds an empty list.
            if (!exists) {
                CityListItem cityItem = new CityListItem();
                if (level == 0) {
                    cityValue = city.getProvince();
                    cityItem.setValue(cityValue);
                    cityItem.setList( buildCityList(cityValue, cities, 1) );
                } else if (level == 1) {
                    cityValue = city.getCity();
                    cityItem.setValue(cityValue);
                    cityItem.setList( buildCityList(cityValue, cities, 2) );
                } else if (level == 2) {
                    // District items get no child list.
                    cityValue = city.getCity2();
                    cityItem.setValue(cityValue);
                }
                items.add(cityItem);
            }
        }
        return items;
    }
}
