package com.zenvetor.ui.base;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTransform<Input, OutPut> {
    public List<OutPut> transform(List<Input> serviceData) {
        List<OutPut> baiduAddress;
        if (serviceData == null || serviceData.isEmpty()) {
            baiduAddress = new ArrayList<>();
        } else {
            baiduAddress = new ArrayList<>();
            for (Input data : serviceData) {
                baiduAddress.add(transform(data));
            }
        }
        return baiduAddress;
    }

    public abstract OutPut transform(Input dataService);
}
