/*
 * Maps a list of one type to a new list of another, applying the subclass's per-item transform in
 * input order. Null or empty input gives a new empty list, never null.
 */
package com.zenvetor.ui.base;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTransform<Input, OutPut> {
    public List<OutPut> transform(List<Input> serviceData) {
        List<OutPut> outputs;
        if (serviceData == null || serviceData.isEmpty()) {
            outputs = new ArrayList<>();
        } else {
            outputs = new ArrayList<>();
            for (Input data : serviceData) {
                outputs.add(transform(data));
            }
        }
        return outputs;
    }

    public abstract OutPut transform(Input dataService);
}
