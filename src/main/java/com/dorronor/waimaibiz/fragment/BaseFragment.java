package com.dorronor.waimaibiz.fragment;

import androidx.fragment.app.Fragment;

/**
 * Description: Fragment 基类
 */
public class BaseFragment extends Fragment {
}
