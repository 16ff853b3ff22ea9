package app.elrenor.zdepthshadowlayout;

public final class R {
	public static final class attr {
		public static final int z_depth = 0x7f040273;
		public static final int z_depth_animDuration = 0x7f040274;
		public static final int z_depth_doAnim = 0x7f040275;
		public static final int z_depth_padding = 0x7f040276;
		public static final int z_depth_paddingBottom = 0x7f040277;
		public static final int z_depth_paddingLeft = 0x7f040278;
		public static final int z_depth_paddingRight = 0x7f040279;
		public static final int z_depth_paddingTop = 0x7f04027a;
		public static final int z_depth_shape = 0x7f04027b;
	}
	
	public static final class id {
		public static final int oval = 0x7f090246;

		public static final int rect = 0x7f090262;

		public static final int z_depth0 = 0x7f0903ed;

		public static final int z_depth1 = 0x7f0903ee;

		public static final int z_depth2 = 0x7f0903ef;

		public static final int z_depth3 = 0x7f0903f0;

		public static final int z_depth4 = 0x7f0903f1;

		public static final int z_depth5 = 0x7f0903f2;
	}
	
	public static final class string {
		public static final int app_name = 0x7f100032;
	}
	
	public static final class styleable {
		/**
		 * Attributes that configure a ZDepthShadowLayout.
		 */
		public static final int[] ZDepthShadowLayout = { 0x7f040273, 0x7f040274,
				0x7f040275, 0x7f040276, 0x7f040277, 0x7f040278, 0x7f040279,
				0x7f04027a, 0x7f04027b };

		public static final int ZDepthShadowLayout_z_depth = 0x00000000;

		public static final int ZDepthShadowLayout_z_depth_animDuration = 0x00000001;

		/**
		 * Tells whether a transition animation should be performed or not.
		 */
		public static final int ZDepthShadowLayout_z_depth_doAnim = 0x00000002;

		public static final int ZDepthShadowLayout_z_depth_padding = 0x00000003;

		public static final int ZDepthShadowLayout_z_depth_paddingBottom = 0x00000004;

		public static final int ZDepthShadowLayout_z_depth_paddingLeft = 0x00000005;

		public static final int ZDepthShadowLayout_z_depth_paddingRight = 0x00000006;

		public static final int ZDepthShadowLayout_z_depth_paddingTop = 0x00000007;

		public static final int ZDepthShadowLayout_z_depth_shape = 0x00000008;
	}
}
