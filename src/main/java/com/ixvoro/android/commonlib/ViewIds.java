package com.ixvoro.android.commonlib;

/**
 * These are static final compile-time int constants. Java copies each value into every class that
 * reads it, so a changed value takes effect only after the callers are recompiled. All values are
 * distinct, so any of them can serve together as case labels in one switch.
 */
public final class ViewIds {
  /**
   * Names fall into three groups by suffix: base, _0 and _1. Within each group the values rise in
   * letter order, and the ranges of the three groups do not overlap.
   */
  public static final int UPPER_A = 2131230832;
  public static final int UPPER_A_0 = 2131230983;
  public static final int UPPER_A_1 = 2131231136;
  public static final int UPPER_B = 2131230856;
  public static final int UPPER_B_0 = 2131230986;
  public static final int UPPER_B_1 = 2131231137;
  public static final int UPPER_C = 2131230857;
  public static final int UPPER_C_0 = 2131230990;
  public static final int UPPER_C_1 = 2131231138;
  public static final int UPPER_D = 2131230858;
  public static final int UPPER_D_0 = 2131230991;
  public static final int UPPER_D_1 = 2131231139;
  public static final int UPPER_E = 2131230859;
  public static final int UPPER_E_0 = 2131230992;
  public static final int UPPER_E_1 = 2131231140;
  public static final int UPPER_F = 2131230860;
  public static final int UPPER_F_0 = 2131230993;
  public static final int UPPER_F_1 = 2131231141;
  public static final int UPPER_G = 2131230861;
  public static final int UPPER_G_0 = 2131230994;
  public static final int UPPER_G_1 = 2131231142;
  public static final int UPPER_H = 2131230862;
  public static final int UPPER_H_0 = 2131230995;
  public static final int UPPER_H_1 = 2131231143;
  public static final int UPPER_I = 2131230863;
  public static final int UPPER_I_0 = 2131230996;
  public static final int UPPER_I_1 = 2131231145;
  public static final int UPPER_J = 2131230872;
  public static final int UPPER_J_0 = 2131230997;
  public static final int UPPER_J_1 = 2131231146;
  public static final int UPPER_K = 2131230873;
  public static final int UPPER_K_0 = 2131230998;
  public static final int UPPER_K_1 = 2131231159;
  public static final int UPPER_L = 2131230883;
  public static final int UPPER_L_0 = 2131230999;
  public static final int UPPER_L_1 = 2131231192;
  public static final int UPPER_M = 2131230884;
  public static final int UPPER_M_0 = 2131231000;
  public static final int UPPER_M_1 = 2131231193;
  public static final int UPPER_N = 2131230887;
  public static final int UPPER_N_0 = 2131231001;
  public static final int UPPER_N_1 = 2131231194;
  public static final int UPPER_O = 2131230891;
  public static final int UPPER_O_0 = 2131231002;
  public static final int UPPER_O_1 = 2131231202;
  /**
   * From P onward the upper-case names have no _1 variant, so a reference to UPPER_P_1 will not
   * compile.
   */
  public static final int UPPER_P = 2131230892;
  public static final int UPPER_P_0 = 2131231003;
  public static final int UPPER_Q = 2131230905;
  public static final int UPPER_Q_0 = 2131231004;
  public static final int UPPER_R = 2131230906;
  public static final int UPPER_R_0 = 2131231005;
  public static final int UPPER_S = 2131230907;
  public static final int UPPER_S_0 = 2131231006;
  public static final int UPPER_T = 2131230908;
  public static final int UPPER_T_0 = 2131231007;
  public static final int UPPER_U = 2131230909;
  public static final int UPPER_U_0 = 2131231011;
  public static final int UPPER_V = 2131230910;
  public static final int UPPER_V_0 = 2131231012;
  public static final int UPPER_W = 2131230911;
  public static final int UPPER_W_0 = 2131231013;
  public static final int UPPER_X = 2131230912;
  public static final int UPPER_X_0 = 2131231037;
  public static final int UPPER_Y = 2131230913;
  public static final int UPPER_Y_0 = 2131231090;
  public static final int UPPER_Z = 2131230914;
  public static final int UPPER_Z_0 = 2131231091;
  /**
   * Every lower-case letter has all three variants. Each lower-case value lies below every
   * upper-case value with the same suffix; for example, LOWER_Z at 2131230831 sits just under
   * UPPER_A at 2131230832.
   */
  public static final int LOWER_A = 2131230724;
  public static final int LOWER_A_0 = 2131230915;
  public static final int LOWER_A_1 = 2131231094;
  public static final int LOWER_B = 2131230725;
  public static final int LOWER_B_0 = 2131230916;
  public static final int LOWER_B_1 = 2131231095;
  public static final int LOWER_C = 2131230726;
  public static final int LOWER_C_0 = 2131230917;
  public static final int LOWER_C_1 = 2131231096;
  public static final int LOWER_D = 2131230727;
  public static final int LOWER_D_0 = 2131230918;
  public static final int LOWER_D_1 = 2131231097;
  public static final int LOWER_E = 2131230730;
  public static final int LOWER_E_0 = 2131230920;
  public static final int LOWER_E_1 = 2131231098;
  public static final int LOWER_F = 2131230731;
  public static final int LOWER_F_0 = 2131230928;
  public static final int LOWER_F_1 = 2131231099;
  public static final int LOWER_G = 2131230732;
  public static final int LOWER_G_0 = 2131230929;
  public static final int LOWER_G_1 = 2131231108;
  public static final int LOWER_H = 2131230733;
  public static final int LOWER_H_0 = 2131230930;
  public static final int LOWER_H_1 = 2131231109;
  public static final int LOWER_I = 2131230734;
  public static final int LOWER_I_0 = 2131230931;
  public static final int LOWER_I_1 = 2131231113;
  public static final int LOWER_J = 2131230735;
  public static final int LOWER_J_0 = 2131230932;
  public static final int LOWER_J_1 = 2131231115;
  public static final int LOWER_K = 2131230736;
  public static final int LOWER_K_0 = 2131230933;
  public static final int LOWER_K_1 = 2131231116;
  public static final int LOWER_L = 2131230790;
  public static final int LOWER_L_0 = 2131230934;
  public static final int LOWER_L_1 = 2131231117;
  public static final int LOWER_M = 2131230803;
  public static final int LOWER_M_0 = 2131230935;
  public static final int LOWER_M_1 = 2131231120;
  public static final int LOWER_N = 2131230804;
  public static final int LOWER_N_0 = 2131230936;
  public static final int LOWER_N_1 = 2131231121;
  public static final int LOWER_O = 2131230805;
  public static final int LOWER_O_0 = 2131230937;
  public static final int LOWER_O_1 = 2131231122;
  public static final int LOWER_P = 2131230806;
  public static final int LOWER_P_0 = 2131230943;
  public static final int LOWER_P_1 = 2131231123;
  public static final int LOWER_Q = 2131230807;
  public static final int LOWER_Q_0 = 2131230944;
  public static final int LOWER_Q_1 = 2131231125;
  public static final int LOWER_R = 2131230808;
  public static final int LOWER_R_0 = 2131230945;
  public static final int LOWER_R_1 = 2131231126;
  public static final int LOWER_S = 2131230810;
  public static final int LOWER_S_0 = 2131230946;
  public static final int LOWER_S_1 = 2131231127;
  public static final int LOWER_T = 2131230812;
  public static final int LOWER_T_0 = 2131230952;
  public static final int LOWER_T_1 = 2131231128;
  public static final int LOWER_U = 2131230814;
  public static final int LOWER_U_0 = 2131230958;
  public static final int LOWER_U_1 = 2131231129;
  public static final int LOWER_V = 2131230819;
  public static final int LOWER_V_0 = 2131230959;
  public static final int LOWER_V_1 = 2131231130;
  public static final int LOWER_W = 2131230820;
  public static final int LOWER_W_0 = 2131230972;
  public static final int LOWER_W_1 = 2131231131;
  public static final int LOWER_X = 2131230821;
  public static final int LOWER_X_0 = 2131230973;
  public static final int LOWER_X_1 = 2131231132;
  public static final int LOWER_Y = 2131230825;
  public static final int LOWER_Y_0 = 2131230980;
  public static final int LOWER_Y_1 = 2131231133;
  public static final int LOWER_Z = 2131230831;
  public static final int LOWER_Z_0 = 2131230981;
  public static final int LOWER_Z_1 = 2131231135;
}
