package androidx.coordinatorlayout;

public final class R {
   private R() {
   }

   public static final class attr {
      public static final int coordinatorLayoutStyle = 2130968862;
      public static final int keylines = 2130969142;
      public static final int layout_anchor = 2130969153;
      public static final int layout_anchorGravity = 2130969154;
      public static final int layout_behavior = 2130969155;
      public static final int layout_dodgeInsetEdges = 2130969204;
      public static final int layout_insetEdge = 2130969214;
      public static final int layout_keyline = 2130969215;
      public static final int statusBarBackground = 2130969491;

      private attr() {
      }
   }

   public static final class id {
      public static final int bottom = 2131296357;
      public static final int end = 2131296445;
      public static final int left = 2131296636;
      public static final int none = 2131296787;
      public static final int right = 2131296833;
      public static final int start = 2131296892;
      public static final int top = 2131296952;

      private id() {
      }
   }

   public static final class style {
      public static final int Widget_Support_CoordinatorLayout = 2131887113;

      private style() {
      }
   }

   public static final class styleable {
      public static final int[] CoordinatorLayout = new int[]{2130969142, 2130969491};
      public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
      public static final int CoordinatorLayout_Layout_layout_anchor = 1;
      public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
      public static final int CoordinatorLayout_Layout_layout_behavior = 3;
      public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
      public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
      public static final int CoordinatorLayout_Layout_layout_keyline = 6;
      public static final int[] CoordinatorLayout_Layout = new int[]{16842931, 2130969153, 2130969154, 2130969155, 2130969204, 2130969214, 2130969215};
      public static final int CoordinatorLayout_keylines = 0;
      public static final int CoordinatorLayout_statusBarBackground = 1;

      private styleable() {
      }
   }
}
