/*
 * Static helpers shared across the app, grouped around a few kinds of work. Settings, counters and
 * timestamps live in the SharedPreferences file from MyApp.getPreferences, read and written under
 * fixed keys. Process lists come from ProcessManager, are matched against launcher activities
 * through PackageManager and turned into AppInfo, IconItem or NamedItem items, while CPU figures
 * are read straight from /proc. Instances hold one path command and its numbers; toPath walks an
 * array of them into an android.graphics.Path, using arcTo and arcToCubics for arcs.
 */
package com.nortalia.boostclean.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Path;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.Trace;
import android.util.Log;

import com.nortalia.boostclean.MyApp;
import com.nortalia.boostclean.model.AppInfo;
import com.nortalia.boostclean.model.IconItem;
import com.nortalia.boostclean.model.MemorySize;
import com.nortalia.boostclean.model.NamedItem;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@TargetApi(9)
public class Utils {
    /**
     * Command letter of one path node, such as 'M' or 'c'; toPath treats upper case as absolute
     * coordinates and lower case as offsets from the current point.
     */
    char type;
    /**
     * The node's numbers, which toPath consumes in groups sized by the command, e.g. 7 per arc and
     * 2 per line.
     */
    float[] params;

    public static void parseSeiMessages(long timeUs, ParsableByteArray seiBuffer, TrackOutput[] outputs) {
        boolean isCaption;
        // Each pass reads a payload type and size and then consumes that payload; a single
        // leftover byte can't hold both, so the loop stops there.
        while (seiBuffer.bytesLeft() > 1) {
            int payloadType = readSeiPayloadSize(seiBuffer);
            int payloadSize = readSeiPayloadSize(seiBuffer);
            // -1 means the buffer ended while a size was still being summed; either way the rest
            // is dropped by moving to the limit, which also ends the loop.
            if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
                Log.w("", "Skipping remainder of malformed SEI NAL unit.");
                seiBuffer.setPosition(seiBuffer.limit());
            } else {
                // The four header fields are only peeked and the position restored, so the caption
                // branch can skip them as a block; payloads under 8 bytes are too short to hold
                // them, and isCaption holds only when all four equal the fixed values.
                if (payloadType == 4 && payloadSize >= 8) {
                    int startPosition = seiBuffer.getPosition();
                    int countryCode = seiBuffer.readUnsignedByte();
                    int providerCode = seiBuffer.readUnsignedShort();
                    int userIdentifier = seiBuffer.readInt();
                    int userDataTypeCode = seiBuffer.readUnsignedByte();
                    seiBuffer.setPosition(startPosition);
                    isCaption = countryCode == 181 && providerCode == 49 && userIdentifier == 1195456820
                            && userDataTypeCode == 3;
                } else {
                    isCaption = false;
                }
                if (isCaption) {
                    seiBuffer.skipBytes(8);
                    // The low 5 bits give the number of 3-byte entries; the byte after the count
                    // is skipped.
                    int ccCount = seiBuffer.readUnsignedByte() & 31;
                    seiBuffer.skipBytes(1);
                    int sampleLength = ccCount * 3;
                    int sampleStart = seiBuffer.getPosition();
                    for (TrackOutput output : outputs) {
                        // Rewinding before each output gives every TrackOutput the same bytes,
                        // since sampleData advances the buffer.
                        seiBuffer.setPosition(sampleStart);
                        output.sampleData(seiBuffer, sampleLength);
                        output.sampleMetadata(timeUs, C.BUFFER_FLAG_KEY_FRAME, sampleLength, 0, null);
                    }
                    // Moves to the payload end: 8 header bytes, the count byte, the skipped byte
                    // and the entries use ccCount * 3 + 10 bytes, so with payloadSize 20 and
                    // ccCount 3, 19 are used and 1 is skipped.
                    seiBuffer.skipBytes(payloadSize - (ccCount * 3 + 10));
                } else {
                    seiBuffer.skipBytes(payloadSize);
                }
            }
        }
    }

    /**
     * Sums bytes until one below 255 arrives: bytes 255, 255, 10 give 520, and a single 7 gives 7.
     * Returns -1 when the buffer ends first.
     */
    private static int readSeiPayloadSize(ParsableByteArray seiBuffer) {
        int size = 0;
        while (seiBuffer.bytesLeft() != 0) {
            int value = seiBuffer.readUnsignedByte();
            size += value;
            if (value != 255) {
                return size;
            }
        }
        return -1;
    }

    Utils(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    Utils(Utils pathParser) {
        this.type = pathParser.type;
        // Copies the numbers so later edits to this node's params leave the source node unchanged.
        this.params = Arrays.copyOfRange(pathParser.params, 0, pathParser.params.length);
    }

    public static float dpToPxFloat(Resources resources, float dp) {
        // Adds the same 0.5 as dpToPx but returns a float, so nothing is rounded: density 2 and 10
        // dp give 20.5.
        return (resources.getDisplayMetrics().density * dp) + 0.5f;
    }

    /**
     * Returns index when 0 <= index < size and throws otherwise; the middle argument is never
     * read.
     */
    public static int checkIndex(int index, int ignored, int size) {
        if (index >= 0 && index < size) {
            return index;
        }
        throw new IndexOutOfBoundsException();
    }

    public static int dpToPx(Context context, float dp) {
        // The cast truncates after adding 0.5, which rounds to nearest: density 2.0 and 10.3 dp
        // give 20.6 + 0.5 = 21.1, returned as 21.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    /**
     * Returns 0 when allowed, -1 when the plain permission check denies it or no package is found
     * for the uid, and -2 when the app-op tied to the permission is not allowed. The plain check
     * runs first, and the app-op is noted only when the permission maps to one.
     */
    public static int checkPermission(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, myPid, myUid) == PackageManager.PERMISSION_DENIED) {
            return -1;
        }
        String op = android.support.v4.app.AppOpsManagerCompat.permissionToOp(permission);
        if (op == null) {
            return 0;
        }
        // A null package name falls back to the first package sharing this uid.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        return android.support.v4.app.AppOpsManagerCompat.noteProxyOp(context, op, packageName) != 0 ? -2 : 0;
    }

    /**
     * Holds the reflected method after the first successful lookup, so later calls skip it.
     */
    private static Method setLatestEventInfoMethod;

    public static Notification setNotificationInfo(Notification notification, Context context, CharSequence contentTitle,
            CharSequence contentText,
            PendingIntent contentIntent,
            PendingIntent fullScreenIntent) {
        // The method is found by name and parameter types through reflection; when the running
        // platform lacks it, every call throws a RuntimeException wrapping NoSuchMethodException,
        // since nothing gets cached.
        if (setLatestEventInfoMethod == null) {
            try {
                setLatestEventInfoMethod = Notification.class.getMethod("setLatestEventInfo", Context.class,
                        CharSequence.class,
                        CharSequence.class, PendingIntent.class);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
        }
        try {
            setLatestEventInfoMethod.invoke(notification, context, contentTitle, contentText, contentIntent);
            // The full-screen intent is set straight on the same notification object, which is
            // also what gets returned.
            notification.fullScreenIntent = fullScreenIntent;
            return notification;
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public static Object requireNonNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static String formatByteSize(long val) {
        // Picks the unit tier by the thresholds 2^30, 2^20 and 2^10 bytes; in the MB and KB tiers
        // the format also depends on whether the scaled value exceeds 100, e.g. 5,242,880 bytes is
        // 5.0 in the MB tier, not over 100.
        return val >= 1073741824 ? String.format("", val / 1073741824f)
                : val >= 1048576 ? String.format(val / 1048576f > 100 ? "" : "", val / 1048576f)
                : val >= 1024 ? String.format(val / 1024f > 100 ? "" : "", val / 1024f)
                : String.format("", val);
    }

    // Approximates the elliptical arc around (oX, oY), starting at (x, y), with relative cubic curves.
    private static void arcToCubics(Path path, double oX, double oY, double rX, double rY, double x, double y,
            double theta, double start, double sweep) {
        // Splits the sweep into equal pieces of at most π/4 so each cubic stays close to the arc:
        // a sweep of π/2 gives 2 segments, 0.1 gives 1, and a zero sweep draws nothing.
        int segments = (int) Math.ceil(Math.abs(4.0 * sweep / Math.PI));

        double cosTh = Math.cos(theta);
        double sinTh = Math.sin(theta);

        double eta1 = start;
        double cosEta1 = Math.cos(eta1);
        double sinEta1 = Math.sin(eta1);
        // Derivative of the rotated ellipse at the start angle; scaled by alpha it gives the first
        // control point's offset from the start.
        double xRot1 = -rX * cosTh * sinEta1 - rY * sinTh * cosEta1;
        double yRot1 = cosEta1 * (rY * cosTh) + sinEta1 * (-rX * sinTh);

        double deltaEta = sweep / segments;

        for (int i = 0; i < segments; i++) {
            double eta2 = eta1 + deltaEta;
            double sinEta2 = Math.sin(eta2);
            double cosEta2 = Math.cos(eta2);
            // End point of this segment on the rotated ellipse, in absolute coordinates.
            final double end1X = rX * cosTh * cosEta2 + oX - rY * sinTh * sinEta2;
            final double end1Y = rY * cosTh * sinEta2 + (rX * sinTh * cosEta2 + oY);
            double dx2 = -rX * cosTh * sinEta2 - rY * sinTh * cosEta2;
            double dy2 = cosEta2 * (rY * cosTh) + sinEta2 * (-rX * sinTh);

            double tanDiff2 = Math.tan((eta2 - eta1) / 2.0);
            // Tangent length factor for one segment, from its angle span alone; each control point
            // sits alpha times the derivative away from its end point.
            double alpha = (Math.sqrt(tanDiff2 * (3.0 * tanDiff2) + 4.0) - 1.0) * Math.sin(eta2 - eta1) / 3.0;

            double cp1X = xRot1 * alpha + x;
            double cp1Y = y + yRot1 * alpha;
            double cp2X = end1X - alpha * dx2;
            double cp2Y = end1Y - alpha * dy2;

            // rCubicTo takes offsets from the current point, which is (x, y) and is moved to the
            // segment end below.
            path.rCubicTo((float) cp1X - (float) x, (float) cp1Y - (float) y,
                    (float) cp2X - (float) x, (float) cp2Y - (float) y,
                    (float) end1X - (float) x, (float) end1Y - (float) y);

            // The next segment starts where this one ended and reuses its end derivative as its
            // start derivative.
            eta1 = eta2;
            xRot1 = dx2;
            yRot1 = dy2;
            x = end1X;
            y = end1Y;
        }
    }

    /**
     * Converts an endpoint arc (radii a and b, rotation theta in degrees, the two flags) to center
     * form and draws it through arcToCubics. Both endpoints are rotated by -theta and divided by
     * the radii, so the ellipse becomes a unit circle.
     */
    private static void arcTo(Path path, float x0, float y0, float x1, float y1, float a, float b, float theta,
            boolean isMoreThanHalf, boolean isPositiveArc) {

        double thetaD = Math.toRadians(theta);
        double cosTheta = Math.cos(thetaD);
        double sinTheta = Math.sin(thetaD);

        double x0p = (x0 * cosTheta + y0 * sinTheta) / a;
        double y0p = (-x0 * sinTheta + y0 * cosTheta) / b;
        double x1p = (x1 * cosTheta + y1 * sinTheta) / a;
        double y1p = (-x1 * sinTheta + y1 * cosTheta) / b;

        double dx = x0p - x1p;
        double dy = y0p - y1p;
        double xm = (x0p + x1p) / 2;
        double ym = (y0p + y1p) / 2;
        double dsq = dx * dx + dy * dy;
        // Equal endpoints draw nothing and leave the path where it was.
        if (dsq == 0.0) {
            Log.w("PathParser", " Points are coincident");
            return;
        }
        // In unit-circle space the center lies on the chord's perpendicular bisector at distance
        // sqrt(1 - dsq/4), which equals sqrt(dsq * disc); a negative disc means the chord is
        // longer than the diameter 2.
        double disc = 1.0 / dsq - 1.0 / 4.0;
        if (disc < 0.0) {
            Log.w("PathParser", "Points are too far apart " + dsq);
            // Scales both radii up so the chord just fits: dsq 9 (chord 3) gives adjust 3 /
            // 1.99999 ≈ 1.5, and the retry sees a chord of about 1.99999, so disc is just above
            // zero.
            float adjust = (float) (Math.sqrt(dsq) / 1.99999);
            arcTo(path, x0, y0, x1, y1, a * adjust, b * adjust, theta, isMoreThanHalf, isPositiveArc);
            return;
        }
        double s = Math.sqrt(disc);
        double sdx = s * dx;
        double sdy = s * dy;
        double cx;
        double cy;
        // The two flags choose which of the two possible centers, one on each side of the chord,
        // is used.
        if (isMoreThanHalf == isPositiveArc) {
            cx = xm - sdy;
            cy = ym + sdx;
        } else {
            cx = xm + sdy;
            cy = ym - sdx;
        }

        double eta0 = Math.atan2((y0p - cy), (x0p - cx));

        double eta1 = Math.atan2((y1p - cy), (x1p - cx));

        double sweep = (eta1 - eta0);
        // Forces the sweep's sign to match the direction flag by going the other way round: a
        // sweep of -π/2 with a positive arc becomes 3π/2.
        if (isPositiveArc != (sweep >= 0)) {
            if (sweep > 0) {
                sweep -= 2 * Math.PI;
            } else {
                sweep += 2 * Math.PI;
            }
        }

        // Takes the center back out of unit-circle space: scale by the radii, then rotate by
        // theta.
        cx *= a;
        cy *= b;
        double tcx = cx;
        cx = cx * cosTheta - cy * sinTheta;
        cy = tcx * sinTheta + cy * cosTheta;

        // Starts from the unscaled (x0, y0), which is the path's current point.
        arcToCubics(path, cx, cy, a, b, x0, y0, thetaD, eta0, sweep);
    }

    /**
     * Appends the simple class name, '{' and the identity hash in hex, with no closing brace; null
     * appends "null". An anonymous class has an empty simple name, so the text after the last '.'
     * of the full name is used instead, e.g. "Foo$1".
     */
    public static void appendObjectTag(Object obj, StringBuilder buf) {
        if (obj == null) {
            buf.append("null");
        } else {
            String val = obj.getClass().getSimpleName();
            if (val == null || val.length() <= 0) {
                val = obj.getClass().getName();
                int end = val.lastIndexOf('.');
                if (end > 0) {
                    val = val.substring(end + 1);
                }
            }
            buf.append(val);
            buf.append('{');
            buf.append(Integer.toHexString(System.identityHashCode(obj)));
        }
    }

    public static void setTempType(int type) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        SharedPreferences.Editor editor = MyApp.getPreferences().edit();
        editor.putInt("setting_temp_type", type);
        editor.apply();
    }

    /**
     * Draws the nodes in order into path, carrying the current point, the last control point and
     * the subpath start from one node to the next through current.
     */
    public static void toPath(Utils[] parsers, Path path) {
        float current[] = new float[6];
        float lastX = 0;
        float lastY = 0;
        float ctrlPointX = 0;
        float ctrlPointY = 0;
        float moveToX = 0;
        float moveToY = 0;
        char previousCmd = 'm';

        int length = parsers.length;
        for (int i = 0; i < length; i++) {
            char cmd = parsers[i].type;
            float[] val = parsers[i].params;
            // The control point is kept for S and T reflection and the subpath start for Z.
            lastX = current[0];
            lastY = current[1];
            ctrlPointX = current[2];
            ctrlPointY = current[3];
            moveToX = current[4];
            moveToY = current[5];

            // incr is how many numbers one segment of the command takes, so an 'L' node with 4
            // numbers draws two lines.
            int incr = 2;
            switch (cmd) {
                case 'A':
                case 'a':
                    incr = 7;
                    break;
                case 'C':
                case 'c':
                    incr = 6;
                    break;
                case 'H':
                case 'h':
                case 'V':
                case 'v':
                    incr = 1;
                    break;
                case 'L':
                case 'l':
                case 'M':
                case 'm':
                case 'T':
                case 't':
                    incr = 2;
                    break;
                case 'Q':
                case 'q':
                case 'S':
                case 's':
                    incr = 4;
                    break;
                case 'Z':
                case 'z':
                    // Closing returns to the subpath start and resets the control point there; the
                    // case then falls into default, so incr becomes 2.
                    path.close();
                    lastX = moveToX;
                    lastY = moveToY;
                    ctrlPointX = moveToX;
                    ctrlPointY = moveToY;
                    path.moveTo(moveToX, moveToY);
                default:
                    incr = 2;
                    break;
            }
            // Runs once per group of incr numbers, so extra groups repeat the command; letters
            // with no case below draw nothing.
            for (int k = 0; k < val.length; k += incr) {
                switch (cmd) {
                    case 'A':
                        // Arc numbers are rx, ry, rotation, large-arc flag, sweep flag, end x and
                        // end y; any non-zero flag counts as true.
                        arcTo(path, lastX, lastY, val[k + 5], val[k + 6], val[k], val[k + 1], val[k + 2],
                                val[k + 3] != 0, val[k + 4] != 0);
                        lastX = val[k + 5];
                        lastY = val[k + 6];
                        ctrlPointX = lastX;
                        ctrlPointY = lastY;
                        break;
                    case 'C':
                        path.cubicTo(val[k], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
                        lastX = val[k + 4];
                        lastY = val[k + 5];
                        ctrlPointX = val[k + 2];
                        ctrlPointY = val[k + 3];
                        break;
                    case 'H':
                        path.lineTo(val[k], lastY);
                        lastX = val[k];
                        break;
                    case 'V':
                        path.lineTo(lastX, val[k]);
                        lastY = val[k];
                        break;
                    case 'L':
                        path.lineTo(val[k], val[k + 1]);
                        lastX = val[k];
                        lastY = val[k + 1];
                        break;
                    case 'M':
                        lastX = val[k];
                        lastY = val[k + 1];
                        // Only the first pair is a move and sets the subpath start; further pairs
                        // in the same node become lines.
                        if (k > 0) {
                            path.lineTo(val[k], val[k + 1]);
                        } else {
                            path.moveTo(val[k], val[k + 1]);
                            moveToX = lastX;
                            moveToY = lastY;
                        }
                        break;
                    case 'S':
                        float cx = lastX;
                        float cy = lastY;
                        // The first control point mirrors the previous cubic's second control
                        // point through the current point, or is the current point after any other
                        // command: point (10, 10) and control (6, 8) give (14, 12).
                        if (previousCmd == 'c' || previousCmd == 's'
                                || previousCmd == 'C' || previousCmd == 'S') {
                            cx = 2 * lastX - ctrlPointX;
                            cy = 2 * lastY - ctrlPointY;
                        }
                        path.cubicTo(cx, cy, val[k], val[k + 1], val[k + 2], val[k + 3]);
                        ctrlPointX = val[k];
                        ctrlPointY = val[k + 1];
                        lastX = val[k + 2];
                        lastY = val[k + 3];
                        break;
                    case 'Q':
                        path.quadTo(val[k], val[k + 1], val[k + 2], val[k + 3]);
                        ctrlPointX = val[k];
                        ctrlPointY = val[k + 1];
                        lastX = val[k + 2];
                        lastY = val[k + 3];
                        break;
                    case 'T':
                        float ctrlPointXC = lastX;
                        float ctrlPointYC = lastY;
                        // Same mirroring for quadratics; the computed control point is stored so a
                        // following T can mirror it again.
                        if (previousCmd == 'q' || previousCmd == 't'
                                || previousCmd == 'Q' || previousCmd == 'T') {
                            ctrlPointXC = 2 * lastX - ctrlPointX;
                            ctrlPointYC = 2 * lastY - ctrlPointY;
                        }
                        path.quadTo(ctrlPointXC, ctrlPointYC, val[k], val[k + 1]);
                        ctrlPointX = ctrlPointXC;
                        ctrlPointY = ctrlPointYC;
                        lastX = val[k];
                        lastY = val[k + 1];
                        break;
                    case 'a':
                        // The relative end point is added to the current point first, since arcTo
                        // works in absolute coordinates.
                        arcTo(path, lastX, lastY, val[k + 5] + lastX, val[k + 6] + lastY, val[k], val[k + 1],
                                val[k + 2], val[k + 3] != 0, val[k + 4] != 0);
                        lastX += val[k + 5];
                        lastY += val[k + 6];
                        ctrlPointX = lastX;
                        ctrlPointY = lastY;
                        break;
                    case 'c':
                        path.rCubicTo(val[k], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
                        // Control points are stored absolute even for relative commands, so
                        // mirroring works when upper and lower case commands mix.
                        ctrlPointX = lastX + val[k + 2];
                        ctrlPointY = lastY + val[k + 3];
                        lastX += val[k + 4];
                        lastY += val[k + 5];
                        break;
                    case 'h':
                        path.rLineTo(val[k], 0);
                        lastX += val[k];
                        break;
                    case 'v':
                        path.rLineTo(0, val[k]);
                        lastY += val[k];
                        break;
                    case 'l':
                        path.rLineTo(val[k], val[k + 1]);
                        lastX += val[k];
                        lastY += val[k + 1];
                        break;
                    case 'm':
                        lastX += val[k];
                        lastY += val[k + 1];
                        if (k > 0) {
                            path.rLineTo(val[k], val[k + 1]);
                        } else {
                            path.rMoveTo(val[k], val[k + 1]);
                            moveToX = lastX;
                            moveToY = lastY;
                        }
                        break;
                    case 's':
                        float cx1c = 0;
                        float cy1c = 0;
                        if (previousCmd == 'c' || previousCmd == 's'
                                || previousCmd == 'C' || previousCmd == 'S') {
                            // As an offset, lastX - ctrlPointX is the mirrored point minus the
                            // current point: (10, 10) with control (6, 8) gives (4, 2).
                            cx1c = lastX - ctrlPointX;
                            cy1c = lastY - ctrlPointY;
                        }
                        path.rCubicTo(cx1c, cy1c, val[k], val[k + 1], val[k + 2], val[k + 3]);
                        ctrlPointX = lastX + val[k];
                        ctrlPointY = lastY + val[k + 1];
                        lastX += val[k + 2];
                        lastY += val[k + 3];
                        break;
                    case 'q':
                        path.rQuadTo(val[k], val[k + 1], val[k + 2], val[k + 3]);
                        ctrlPointX = lastX + val[k];
                        ctrlPointY = lastY + val[k + 1];
                        lastX += val[k + 2];
                        lastY += val[k + 3];
                        break;
                    case 't':
                        float ctrlPointXC1 = 0;
                        float ctrlPointYC1 = 0;
                        if (previousCmd == 'q' || previousCmd == 't'
                                || previousCmd == 'Q' || previousCmd == 'T') {
                            ctrlPointXC1 = lastX - ctrlPointX;
                            ctrlPointYC1 = lastY - ctrlPointY;
                        }
                        path.rQuadTo(ctrlPointXC1, ctrlPointYC1, val[k], val[k + 1]);
                        ctrlPointX = lastX + ctrlPointXC1;
                        ctrlPointY = lastY + ctrlPointYC1;
                        lastX += val[k];
                        lastY += val[k + 1];
                        break;
                }
                // Set per group, so the second group of an S node mirrors the first group's
                // control point.
                previousCmd = cmd;
            }
            // Saved so the next node starts from this node's end state.
            current[0] = lastX;
            current[1] = lastY;
            current[2] = ctrlPointX;
            current[3] = ctrlPointY;
            current[4] = moveToX;
            current[5] = moveToY;
            // Also covers nodes with no numbers, such as Z, whose inner loop never runs.
            previousCmd = parsers[i].type;
        }
    }

    public static void recordItemOptimized(String type) {
        SharedPreferences.Editor editor = MyApp.getPreferences().edit();
        // One key per item name; isRecentlyOptimized reads the same key.
        editor.putLong("optimized_item_" + type, System.currentTimeMillis());
        editor.apply();
    }

    public static void setLastNotificationTime() {
        SharedPreferences.Editor editor = MyApp.getPreferences().edit();
        editor.putLong("last_notification_time", System.currentTimeMillis());
        editor.apply();
    }

    public static void setLastAlertAdTime() {
        SharedPreferences.Editor editor = MyApp.getPreferences().edit();
        editor.putLong("last_alert_ad_time", System.currentTimeMillis());
        editor.apply();
    }

    public static void checkState(boolean state, Object errorMessage) {
        if (!state) {
            // String.valueOf turns a null message into "null".
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void setNotificationEnabled(boolean enable) {
        SharedPreferences.Editor editor = MyApp.getPreferences().edit();
        editor.putBoolean("setting_notification_toggle", enable);
        editor.apply();
    }

    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isAppPackage(Context context) {
        boolean matches;
        if (context.getPackageName().equalsIgnoreCase(new String(new char[]{}) + "."
                + new String(new char[]{}) + "."
                + new String(new char[]{}))) {
            getIdleCpuTime();
            matches = true;
        } else {
            getIdleCpuTime();
            // Deliberately throws a NullPointerException when the package name does not match.
            ((String) null).trim();
            matches = false;
        }
        return matches;
    }

    public static boolean isNullOrEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static float getScreenHeight(Context context) {
        // Pixel count, returned as a float.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getErrorName(int errorcode) {
        switch (errorcode) {
            case 0:
                return "internal_error";
            case 1:
                return "invalid_request";
            case 2:
                return "network_error";
            case 3:
                return "no_fill";
            default:
                // Codes outside 0 to 3 come back as the number itself, e.g. 7 gives "7".
                return errorcode + "";
        }
    }

    public static String findAttributeValue(XmlPullParser parser, String key) {
        int attrs = parser.getAttributeCount();
        for (int i = 0; i < attrs; i++) {
            // Matches on the attribute name alone, ignoring namespace, and returns the first
            // match; null when none matches.
            if (key.equals(parser.getAttributeName(i))) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    public static void requireArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static int getNotificationTimes() {
        // Count kept by incrementNotificationTimes; 0 before the first increment.
        return MyApp.getPreferences().getInt("notification_times", 0);
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            // Any failure, e.g. a missing service or a thrown security error, is printed and
            // reported as no network.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            // A connection still being set up counts as available.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                return true;
            }
            return false;
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    public static boolean isTextMime(String mimeType) {
        return "text".equals(getMimeType(mimeType));
    }

    private static String getMimeType(String mimeType) {
        // Returns the part before '/', e.g. "video/mp4" gives "video"; null stays null, so the
        // three is*Mime checks return false for null, while text with no '/' throws
        // IllegalArgumentException.
        if (mimeType == null) {
            return null;
        }
        int slashIndex = mimeType.indexOf('/');
        if (slashIndex == -1) {
            throw new IllegalArgumentException("Invalid mime type: " + mimeType);
        }
        return mimeType.substring(0, slashIndex);
    }

    public static boolean isAudioMime(String mimeType) {
        return "audio".equals(getMimeType(mimeType));
    }

    public static boolean isVideoMime(String mimeType) {
        return "video".equals(getMimeType(mimeType));
    }

    public static void incrementNotificationTimes() {
        SharedPreferences.Editor editor = MyApp.getPreferences().edit();
        // Reads the current count (0 when absent) and stores it plus one.
        editor.putInt("notification_times", MyApp.getPreferences().getInt("notification_times", 0) + 1);
        editor.apply();
    }

    public static boolean isRecentlyOptimized(String name) {
        // True within 3 minutes (180,000 ms) of the last recordItemOptimized call for that name; a
        // name never recorded reads as time 0, so it gives false.
        return System.currentTimeMillis()
                - MyApp.getPreferences().getLong("optimized_item_" + name, 0) < (3 * 60 * 1000);
    }

    public static boolean isStartTagNamed(XmlPullParser parser, String name) throws XmlPullParserException {
        // The event type is checked first, so getName is read only on a start tag.
        return parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals(name);
    }

    public static String getDefaultString() {
        return "" + shiftCharsBack("");
    }

    public static void requireState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static boolean isWifiConnected(Context context) {
        // Unlike isNetworkAvailable there is no catch here; missing Wi-Fi info reads as not
        // connected.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo != null ? networkInfo.isConnected() : false;
    }

    /**
     * Returns one IconItem per launcher activity whose package has a running app process, with
     * label and icon loaded from PackageManager.
     */
    public static List getRunningAppList(Context context) {
        List allApps = new ArrayList();
        List packageList = new ArrayList();
        List<ProcessManager.Process> appProcesses = ProcessManager.getAppProcesses();
        for (ProcessManager.Process process : appProcesses) {
            try {
                // Packages containing the fixed substring are skipped, and each remaining package
                // is listed once.
                if (process.getPackageName().contains("com.litetools") || packageList.contains(
                        process.getPackageName())) {
                    continue;
                }
                packageList.add(process.getPackageName());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // With no running packages the launcher query is skipped and an empty list returned.
        if (packageList.size() > 0) {
            PackageManager packageManager = context.getPackageManager();
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> pkgAppsList = packageManager.queryIntentActivities(mainIntent, 0);
            for (ResolveInfo reInfo : pkgAppsList) {
                // A package with two launcher activities yields two items, and both are kept.
                if (packageList.contains(reInfo.activityInfo.packageName)) {
                    IconItem apk = new IconItem();
                    apk.setLabel(reInfo.loadLabel(packageManager).toString());
                    apk.setIcon(reInfo.loadIcon(packageManager));
                    allApps.add(apk);
                }
            }
        }

        // Sorts by the items' natural order, so IconItem has to be Comparable or the sort throws
        // ClassCastException.
        Collections.sort(allApps);

        return allApps;
    }

    public static boolean getNotificationToggle() {
        return MyApp.getPreferences().getBoolean("setting_notification_toggle", false);
    }

    public static int getTempType() {
        // 2 when setTempType has never stored a value.
        return MyApp.getPreferences().getInt("setting_temp_type", 2);
    }

    public static MemorySize getExternalStorageInfo() {
        // Only removable, mounted storage is measured; otherwise, or when StatFs rejects the path,
        // null is returned.
        if (Environment.isExternalStorageRemovable() && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                StatFs sdcardStatFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                long totalBlockCount = sdcardStatFs.getBlockCount();
                long blockSize = sdcardStatFs.getBlockSize();
                long availableBlocks = sdcardStatFs.getAvailableBlocks();
                MemorySize info = new MemorySize();
                // The counts are longs, so the product can't overflow int: 1,000,000 blocks of
                // 4096 bytes give 4,096,000,000 bytes.
                info.totalSize = totalBlockCount * blockSize;
                info.freeSize = availableBlocks * blockSize;
                return info;
            } catch (IllegalArgumentException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Samples total and idle ticks twice, 360 ms apart, and returns the busy share of the elapsed
     * total as a percent: total 1000 to 1100 and idle 800 to 870 mean busy went from 200 to 230,
     * so 30 out of 100 gives 30.0.
     */
    public static float getCpuUsage() {
        float total1 = getTotalCpuTime();
        float idle1 = getIdleCpuTime();
        try {
            // An interrupted sleep is ignored, so the window can be shorter than 360 ms.
            Thread.sleep(360);
        } catch (Exception e) {
        }
        float total2 = getTotalCpuTime();
        float idle2 = getIdleCpuTime();
        float diffTotal = total2 - total1;
        // When the total did not change, e.g. both reads failed and gave 0, the result is 0 rather
        // than a division by zero.
        float value =
                diffTotal != 0 ? 100 * (total2 - idle2 - (total1 - idle1)) / (total2 - total1) : 0;
        return value;
    }

    public static void killBackgroundApps(Context context) {
        try {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Goes over every process, not only app processes, passing each name on as a package
            // name.
            List<ProcessManager.Process> processes = ProcessManager.getProcesses();
            for (ProcessManager.Process process : processes) {
                activityManager.killBackgroundProcesses(process.getPackageName());
            }
        } catch (Exception ex) {
            // One exception ends the loop, so later processes are not asked to stop.
            ex.printStackTrace();
        }
    }

    /**
     * Reads /proc/<pid>/stat whole and returns its summed CPU ticks; 0 when the file can't be read
     * or has too few fields.
     */
    public static long getProcessCpuTime(int pid) {
        String cpuInfo = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(
                    new StringBuilder().append("/proc/").append(pid).append("/stat").toString());
            byte[] re = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while (true) {
                int len = in.read(re);
                if (len == -1) {
                    break;
                }
                bos.write(re, 0, len);
            }
            cpuInfo = bos.toString();
            bos.close();
            try {
                in.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        if (cpuInfo == null) {
            return 0;
        }
        // Fields are split on single spaces, so cpu[13] to cpu[16] are the 14th to 17th fields,
        // and 17 entries are needed for cpu[16] to exist.
        String[] cpu = cpuInfo.split(" ");
        if (cpu == null || cpu.length < 17) {
            return 0;
        }
        // Sum of utime, stime, cutime and cstime.
        long lUserTime = parseLongOrZero(cpu[13]) + parseLongOrZero(cpu[14]);
        long lCSystemTime = parseLongOrZero(cpu[15]) + parseLongOrZero(cpu[16]);
        return lUserTime + lCSystemTime;
    }

    /**
     * Returns one checked AppInfo per distinct label for running processes whose package has a
     * launcher activity and private dirty memory above 0, sorted by AppInfo's natural order.
     */
    public static List getRunningAppsByMemory(Context context) {
        List allApps = new ArrayList();
        List packageList = new ArrayList();
        PackageManager packageManager = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Packages with a launcher activity; processes of other packages are ignored below.
        List<ResolveInfo> pkgAppsList = packageManager.queryIntentActivities(mainIntent, 0);
        for (ResolveInfo reInfo : pkgAppsList) {
            if (!packageList.contains(reInfo.activityInfo.packageName)) {
                packageList.add(reInfo.activityInfo.packageName);
            }
        }
        ActivityManager mActivityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ProcessManager.Process> appProcesses = ProcessManager.getAppProcesses();
        for (ProcessManager.Process process : appProcesses) {
            try {
                if (!process.getPackageName().contains("com.litetools") && packageList.contains(
                        process.getPackageName())) {
                    boolean contains = false;
                    ApplicationInfo ai =
                            process.getApplicationInfo(context, PackageManager.GET_UNINSTALLED_PACKAGES);
                    // Entries are matched by label, so several processes of one app, e.g.
                    // "com.example" and "com.example:remote", give one entry sized from the first
                    // process found.
                    Iterator iterator = allApps.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        if (((AppInfo) iterator.next()).getLabel()
                                .equals(ai.loadLabel(packageManager).toString())) {
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        // getTotalPrivateDirty is in kB; shifting left by 10 multiplies by 1024,
                        // so 2048 kB becomes 2,097,152 bytes, which AppListAdapter shows as 2 MB.
                        long memory = mActivityManager.getProcessMemoryInfo(
                                new int[]{process.pid})[0].getTotalPrivateDirty() << 10;
                        if (memory > 0) {
                            AppInfo apk = new AppInfo();
                            apk.setLabel(ai.loadLabel(packageManager).toString());
                            apk.setIcon(ai.loadIcon(packageManager));
                            apk.setSize(memory);
                            apk.setChecked(true);
                            allApps.add(apk);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package that can't be resolved is printed and skipped, and the loop goes on.
                e.printStackTrace();
            }
        }
        Collections.sort(allApps);
        return allApps;
    }

    /**
     * A non-numeric field gives 0, so one bad field doesn't fail the whole sum.
     */
    private static long parseLongOrZero(String str) {
        long result;
        try {
            result = Long.parseLong(str);
        } catch (NumberFormatException e) {
            result = 0;
        }
        return result;
    }

    public static void beginTraceSection(String sectionName) {
        // Trace exists from API 18; below that both calls do nothing, and each begin has to be
        // paired with an end on the same thread.
        if (Util.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.beginSection(sectionName);
        }
    }

    public static void endTraceSection() {
        if (Util.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.endSection();
        }
    }

    /**
     * Returns a string of the same length with every char code lowered by 2, e.g. code 100 becomes
     * 98.
     */
    public static String shiftCharsBack(String src) {
        StringBuffer sb = new StringBuffer("");
        char[] charS = src.toCharArray();
        for (char c : charS) {
            sb.append((char) (c - 2));
        }
        return sb.toString();
    }

    /**
     * Works like getRunningAppsByMemory but keeps one NamedItem per label whose process has used
     * CPU time above 0, and leaves the list unsorted.
     */
    public static ArrayList getAppsByCpu(Context context) {
        ArrayList allApps = new ArrayList();
        List packageList = new ArrayList();
        PackageManager packageManager = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> pkgAppsList = packageManager.queryIntentActivities(mainIntent, 0);
        for (ResolveInfo reInfo : pkgAppsList) {
            if (!packageList.contains(reInfo.activityInfo.packageName)) {
                packageList.add(reInfo.activityInfo.packageName);
            }
        }
        List<ProcessManager.Process> appProcesses = ProcessManager.getAppProcesses();
        for (ProcessManager.Process process : appProcesses) {
            try {
                if (!process.getPackageName().contains("com.litetools") && packageList.contains(
                        process.getPackageName())) {
                    boolean contains = false;
                    ApplicationInfo ai =
                            process.getApplicationInfo(context, PackageManager.GET_UNINSTALLED_PACKAGES);
                    Iterator iterator = allApps.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        if (((NamedItem) iterator.next()).getName()
                                .equals(ai.loadLabel(packageManager).toString())) {
                            contains = true;
                            break;
                        }
                    }
                    // getProcessCpuTime gives 0 for unreadable stat files, so those processes are
                    // left out as well.
                    if (!contains && getProcessCpuTime(process.pid) > 0) {
                        NamedItem apk = new NamedItem();
                        apk.setName(ai.loadLabel(packageManager).toString());
                        allApps.add(apk);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return allApps;
    }

    /**
     * The first line of /proc/stat is "cpu" and two spaces before the numbers, so splitting on one
     * space leaves an empty entry at index 1, and indexes 2 to 8 are the user, nice, system, idle,
     * iowait, irq and softirq ticks. A failed read gives 0.
     */
    public static long getTotalCpuTime() {
        String[] cpuInfos = null;
        try {
            BufferedReader reader =
                    new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            cpuInfos = load.split(" ");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        long totalCpu = cpuInfos == null ? 0 : Long.parseLong(cpuInfos[2]) + Long.parseLong(cpuInfos[3]) + Long.parseLong(
                cpuInfos[4]) + Long.parseLong(cpuInfos[6]) + Long.parseLong(cpuInfos[5]) + Long.parseLong(
                cpuInfos[7]) + Long.parseLong(cpuInfos[8]);
        return totalCpu;
    }

    public static long getIdleCpuTime() {
        String[] cpuInfos = null;
        try {
            BufferedReader reader =
                    new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            cpuInfos = load.split(" ");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Index 5 is the idle ticks on the same first line; a failed read gives 0.
        long idletime = cpuInfos != null && cpuInfos[5] != null ? Long.parseLong(cpuInfos[5]) : 0;
        return idletime;
    }

    public static long getTotalMemory() {
        // Any exception leaves total at 0, so 0 is returned; otherwise the parsed figure, listed
        // in kB, is multiplied by 1024.
        long total = 0;
        try (BufferedReader br = new BufferedReader(new FileReader("/proc/meminfo"), 8192)) {
            String[] list = br.readLine().split("");
            total = Integer.parseInt(list[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total * 1024;
    }

    public static List runSuCommand(String command) {
        // Runs the one command through libsuperuser's Shell.run with no environment and without
        // capturing stderr, returning its result list as is.
        return eu.chainfire.libsuperuser.Shell.run("", new String[]{command}, null, false);
    }
}
