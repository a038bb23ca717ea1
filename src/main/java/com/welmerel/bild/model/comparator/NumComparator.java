/*
 * Orders Integer values by ascending numeric value and returns exactly -1, 0 or 1.
 */
package com.welmerel.bild.model.comparator;

import java.util.Comparator;

public class NumComparator implements Comparator<Integer> {
    @Override
    public int compare(Integer o1, Integer o2) {
        // Unboxing makes a null argument throw NullPointerException; compare(3, 7) gives -1 and
        // compare(7, 7) gives 0.
        if(o1 > o2){
            return 1;
        }else if(o1.equals(o2)){
            return 0;
        }else{
            return -1;
        }
    }

    @Override
    public boolean equals(Object obj) {
        return false;
    }
}
