package com.lc.maihang.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The server's state, read from seed.json at start and changed only by requests. Field names are the
 * file's keys.
 */
public class State {
    public List<Area> areas = new ArrayList<>();
    public List<Member> members = new ArrayList<>();
    /** Shops are merchants: their id is the merchant's member id. */
    public List<Shop> shops = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Icon> icons = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Promotion> promotions = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    /** Parts categories: the top ones (parenTid "0") and their sub-categories. */
    public List<Category> categories = new ArrayList<>();
    /** Every member's cart rows; none in the seed. */
    public List<CartItem> cart = new ArrayList<>();
    /** Members' delivery addresses. */
    public List<Address> addresses = new ArrayList<>();
    /** Shop coupons, and the ones members hold. */
    public List<Coupon> coupons = new ArrayList<>();
    public List<Held> member_coupons = new ArrayList<>();
    /** Platform red packets, and the ones members hold (granted, never claimed). */
    public List<RedPacket> red_packets = new ArrayList<>();
    public List<Held> member_red_packets = new ArrayList<>();
    /** Every move of a member's balance, the wallet statement; none in the seed. */
    public List<WalletLog> wallet_log = new ArrayList<>();
    /** Goods members looked at, one row per look; none in the seed. */
    public List<Browse> browse = new ArrayList<>();
    /** Uploaded files by the URL they are served at; none in the seed. */
    public Map<String, byte[]> files = new LinkedHashMap<>();

    // Mine tab: the help center's articles, the service hotline, the feedback types and the feedback sent.
    public List<HelpItem> help_items = new ArrayList<>();
    public String service_phone;
    public List<String> feedback_types = new ArrayList<>();
    public List<Feedback> feedback = new ArrayList<>();

    public static class HelpItem {
        public String id;
        public String title;
    }

    public static class Feedback {
        /** One of feedback_types. */
        public String type;
        public String content;
        /** A phone number, an e-mail address or "". */
        public String contact;
    }

    // Accounts (login, register, passwords): the SMS code last sent to each phone, until it is used.
    public Map<String, String> sms_codes = new LinkedHashMap<>();

    // Contacts, friends and chat
    /** Friend requests, oldest first. */
    public List<FriendRequest> friend_requests = new ArrayList<>();
    /** Friendships, one row each way. */
    public List<Friend> friends = new ArrayList<>();
    /** Chat-list rows, the latest first: one per member and the other side (a member or a shop). */
    public List<Conversation> conversations = new ArrayList<>();

    public static class FriendRequest {
        public String id;
        public String from_id;
        public String to_id;
        public String content;
        /** "0" waiting, "1" accepted. */
        public String status;
    }

    public static class Friend {
        public String member_id;
        public String friend_id;
    }

    public static class Conversation {
        public String id;
        public String member_id;
        public String reception_id;
        /** The latest message's summary and time. */
        public String content;
        public String time;
        public boolean unread;
    }

    // Home and search lists (ListRoutes): car types, the car encyclopedia, car-owner certification.
    /** Car brands (parenTid "0") and their models. */
    public List<CarType> car_types = new ArrayList<>();
    /** The car encyclopedia's articles. */
    public List<Information> information = new ArrayList<>();
    /** Car-owner certification applications, one per member; none in the seed. */
    public List<CarOwner> car_owners = new ArrayList<>();

    public static class CarType {
        public String id;
        public String letter;
        public String picUrl;
        /** The brand of a model; "0" for a brand. */
        public String parenTid;
        public String title;
        /** A brand's 4S shops (member ids). */
        public List<String> four_s = new ArrayList<>();
        /** A model's goods: ids of the goods made for it. */
        public List<String> goods = new ArrayList<>();
    }

    public static class Information {
        public String id;
        /** "4" 保养, "5" 维修. */
        public String type;
        public String title;
        public String describe;
        public String content;
    }

    public static class CarOwner {
        public String user_id;
        public String name;
        public String phone;
        public String ID_card;
        /** The car's brand and model (CarType ids). */
        public String car_id;
        public String car_two_id;
        public String front_driving_license;
        public String contrary_driving_license;
        /** The code car_owner/verification answers: 200 under review, 402 certified, 403 rejected. */
        public int status;
        /** Why it was rejected. */
        public String reason;
    }

    // Cart, orders and payment: the shop orders of each checkout, the express companies and the parcels
    // they carry.
    /** Shop orders, one per shop of a checkout; none in the seed. */
    public List<Order> orders = new ArrayList<>();
    public List<ExpressCompany> express_companies = new ArrayList<>();
    /** Parcels shipped so far, with their traces; none in the seed. */
    public List<Parcel> parcels = new ArrayList<>();

    public static class Order {
        public String id;
        /** The payment number, shared by the shop orders of one checkout. */
        public String order_number;
        public String shop_order_number;
        public String user_id;
        public String shop_id;
        /**
         * 0 unpaid, 1 paid, 2 shipped, 3 received, 4 finished, 5 cancelled, 6 refund applied, 7 refund
         * approved, 8 refund refused, 9 returning, 10 returned, 11 return refused.
         */
        public int status;
        /** The goods at the member's prices, the freight, the discounts; price is what is paid. */
        public double goods_price;
        public double freight;
        public double charges;
        public double coupon_price;
        public double red_packet_price;
        public double price;
        /** The Held rows of the coupon and red packet used, "" for none. */
        public String coupon_id;
        public String red_packet_id;
        public String message;
        /** The delivery address as it was when ordering. */
        public String address_name;
        public String address_phone;
        public String address_area;
        public String address_site;
        public String express_value = "";
        public String express_number = "";
        public String create_time;
        public String pay_time = "";
        public List<OrderGoods> goods = new ArrayList<>();
    }

    public static class OrderGoods {
        public String id;
        public String goods_id;
        public String attr;
        public int number;
        /** The unit price paid. */
        public double price;
        public String title;
        public String thumb_img;
        /** "0" until received, "2" to review, "1" reviewed. */
        public String status = "0";
    }

    public static class ExpressCompany {
        public String id;
        /** What parcels are looked up by (express_value). */
        public String code;
        public String name;
    }

    public static class Parcel {
        public String express_value;
        public String express_number;
        /** As the tracking service says: "0" in transit, "1" collected, ... "3" signed. */
        public String state;
        /** Newest first. */
        public List<Trace> traces = new ArrayList<>();
    }

    public static class Trace {
        public String time;
        public String context;
    }

    // Wallet, points and distribution (WalletRoutes, PointsRoutes, DistributionRoutes).
    /** Who brought each member in, the referral tree. */
    public List<Referral> referrals = new ArrayList<>();
    /** The WeChat account bound for withdrawals: member id to unionid; none in the seed. */
    public Map<String, String> wechat_bound = new LinkedHashMap<>();
    /** Recharge numbers handed out; none in the seed. */
    public List<Recharge> recharges = new ArrayList<>();
    /** Commission withdrawals waiting for their payout; none in the seed. */
    public List<Withdrawal> withdrawals = new ArrayList<>();
    /** Every move of a member's commission, the commission details. */
    public List<Move> brokerage_log = new ArrayList<>();
    /** Orders that earn a member commission: the member's own (level 0) and those of the three levels below. */
    public List<DistOrder> distribution_orders = new ArrayList<>();
    /** Every move of a member's points, the points details. */
    public List<Move> integral_log = new ArrayList<>();
    /** The points a daily sign-in gives, and the ways to earn points shown beside it. */
    public int sign_integral;
    public List<SignRule> sign_rules = new ArrayList<>();
    /** Days members signed in on, as "user_id date"; none in the seed. */
    public List<String> sign_ins = new ArrayList<>();
    public List<IntegralGoods> integral_goods = new ArrayList<>();
    /** Points goods members exchanged, the exchange records; none in the seed. */
    public List<Exchange> integral_exchanges = new ArrayList<>();

    public static class Referral {
        public String member_id;
        public String referrer_id;
        public String create_time;
    }

    public static class Recharge {
        public String order_number;
        public boolean paid;
    }

    public static class Withdrawal {
        public String user_id;
        public double price;
        /** "支付宝" or "微信". */
        public String way;
        public String account;
        public String real_name;
        public String create_time;
    }

    /** A move of points (integral_log) or commission (brokerage_log). */
    public static class Move {
        public String id;
        public String user_id;
        /** "1" earned, "2" spent. */
        public String type_id;
        public double amount;
        public String title;
        public String create_time;
    }

    public static class DistOrder {
        public String id;
        public String order_number;
        public String shop_order_number;
        /** The buyer. */
        public String member_id;
        /** The member the commission goes to. */
        public String referrals_id;
        /** How far below the earner the buyer is: "0" the earner's own order, "1" to "3". */
        public String level;
        public double price;
        public double brokerage;
        /** "0" in progress, "1" completed (its commission paid in). */
        public String status;
        public String create_time;
        /** "1970-01-01" until paid. */
        public String pay_time;
    }

    public static class SignRule {
        public String varinfo;
        public String varvalue;
    }

    public static class IntegralGoods {
        public String id;
        public String title;
        public String market_price;
        public String picUrl;
        public String content;
        /** In points. */
        public int price;
        /** Left in stock. */
        public int number;
    }

    public static class Exchange {
        public String id;
        public String user_id;
        public String goods_id;
        public String title;
        public String picUrl;
        public int number;
        /** The points it cost. */
        public int integral;
        public String name;
        public String phone;
        public String area_info;
        public String address;
        /** "1" not shipped, "2" shipped, "3" received. */
        public String status;
        public String express_value;
        public String tracking_number;
        public String create_time;
    }

    // My shop and membership, enquiries, SOS (MerchantRoutes, EnquiryRoutes, SosRoutes).
    /** The platform's payee for offline transfers and its certification notes. */
    public Platform platform;
    /** Merchant plans: a duration and its price for each merchant level (type_id 1 to 3). */
    public List<Grade> shop_grades = new ArrayList<>();
    /** Membership plans of a shop type (type_id, the members' identity_id): gold (level "1") and silver ("2"). */
    public List<MemberPlan> member_plans = new ArrayList<>();
    /** Shop certifications, one per member who applied. */
    public List<Merchant> merchants = new ArrayList<>();
    /** Orders for merchant plans and memberships, paid at the cashier; none in the seed. */
    public List<CardOrder> card_orders = new ArrayList<>();
    public List<Enquiry> enquiries = new ArrayList<>();
    /** Help requests. */
    public List<Sos> sos = new ArrayList<>();
    /**
     * Cards the IM service delivered for the server (enquiries, quotes, help requests, shared
     * activities), oldest first.
     */
    public List<ImMessage> im_messages = new ArrayList<>();

    public static class Platform {
        public String payee;
        public String bank;
        public String card_number;
        public String notes;
    }

    public static class Grade {
        public String id;
        public int type_id;
        /** 月卡, 季卡 or 年卡. */
        public String times_name;
        public String price;
        public int days;
    }

    public static class MemberPlan {
        public String id;
        public String type_id;
        public String level;
        /** The duration's code, sent back as card_type. */
        public String times;
        public String times_name;
        public String price;
        public String old_price;
        public int days;
    }

    public static class Merchant {
        public String member_id;
        /** "0" applied, not paid; "1" approved; "2" rejected; "3" under review; "4" awaiting an offline transfer. */
        public String status;
        /** Shop type: "1" ordinary, "2" parts, "3" car sales. */
        public String type;
        /** Merchant level, 1 to 3. */
        public int type_id;
        public String name;
        public String title;
        public String number_id;
        public String company_img;
        public String picUrl;
        /** Last day of the merchant plan, yyyy-MM-dd; "" before the first. */
        public String expire = "";
        /** The membership's level ("" none) and its last day. */
        public String member_level = "";
        public String member_expire = "";
    }

    public static class CardOrder {
        public String order_number;
        public String member_id;
        /** "apply", "renew" or "member". */
        public String kind;
        /** The Grade (apply, renew) or MemberPlan (member) bought. */
        public String plan_id;
        public double price;
        public boolean paid;
    }

    public static class Enquiry {
        public String enquiry_id;
        public String member_id;
        public String car_two_id;
        /** The car model's name. */
        public String title;
        public String VIN;
        public String vin_img;
        /** "1" the rows name parts for shops to price, "2" some row names none. */
        public String type;
        public List<Demand> demand = new ArrayList<>();
        /** Picture URLs, comma-joined. */
        public String img;
        public String voice;
        public String explain;
        public String create_time;
        /** The shops it was sent to, with their quotes. */
        public List<Quote> quotes = new ArrayList<>();
        /** The shop that quoted last, "" before any quote. */
        public String quoted_by = "";
    }

    public static class Demand {
        public String parts;
        public String offer;
    }

    public static class Quote {
        public String member_id;
        /** The shop's copy of the rows, prices filled once it replied. */
        public List<Demand> demand = new ArrayList<>();
        public int is_reply;
    }

    public static class Sos {
        public String id;
        public String member_id;
        public String title;
        public String damage_level;
        public String explain;
        public String phone;
        public List<String> img = new ArrayList<>();
        public String latitude;
        public String longitude;
        /** Where it was sent from: the nearest city. */
        public String area_name;
        /** The shops it was sent to. */
        public List<String> shops = new ArrayList<>();
    }

    public static class ImMessage {
        public String from;
        public String to;
        /** The message type's tag, e.g. LC:ASK. */
        public String object_name;
        /** The encoded message, JSON. */
        public String content;
    }

    public static class Area {
        public String area_id;
        public String area_name;
        public String parent_id;
        /** 1 province, 2 city, 3 district. */
        public int level;
        /** A city's centre, where the app's position is matched to its city. */
        public double latitude;
        public double longitude;
    }

    public static class Member {
        public String id;
        /** The phone number the member logs in with. */
        public String username;
        public String password;
        public String nickname;
        public String avatar;
        /** Price tier: "1" price, "2" price_vip, "3" price_svip. */
        public String vip_identity;
        public String identity_id;
        public double balance;
        public int integral;
        /** Commission that can be withdrawn. */
        public double brokerage;
        /** The member grade's name. */
        public String level;
        /** The payment password, null until set. */
        public String pay_pass;
        /** Member ids of the shops this member follows. */
        public List<String> collect_shops = new ArrayList<>();
        /** Ids of the goods this member collected. */
        public List<String> collect_goods = new ArrayList<>();
        /** "1" male, "2" female, null until set. */
        public String sex;
    }

    public static class Shop {
        public String member_id;
        public String title;
        public String logo;
        public String shop_address;
        public String latitude;
        public String longitude;
        /** The district the shop is in. */
        public String area_id;
        public String shop_type;
        /** Ids of the icons shown as its labels. */
        public List<Integer> labels = new ArrayList<>();
        /** Rating, 1 to 5. */
        public int grade;
        public int status;
        /** A parts shop's main parts category (a top Category id); null for other shops. */
        public String business_id;
    }

    public static class Goods {
        public String id;
        /** The shop's member id. */
        public String member_id;
        public String title;
        public String thumb_img;
        public String impression;
        public int sale_number;
        public double price;
        public double price_vip;
        public double price_svip;
        /** Shown under 精选商品 on the home screen. */
        public boolean recommend;
        /** A car on sale (a car-sales shop's goods): where, how far it has run, when first registered. */
        public String carsales_district;
        public String carsales_kilome;
        public String carsales_catime;
        /** The parts category (a top Category id) the shop files it under. */
        public String category_id;
        /** The attribute groups, each with its values. */
        public List<Attr> goods_attr = new ArrayList<>();
        /** One per combination of attribute values. */
        public List<Sku> skus = new ArrayList<>();
        /** Freight: 1 the same for any number and place. */
        public int freight_type = 1;
        public double freight;
        /** The platform's charge on each unit. */
        public double charges;

        /** The sku of these attribute values, or null. */
        public Sku sku(String attr) {
            for (Sku s : skus) {
                if (s.attr.equals(attr)) {
                    return s;
                }
            }
            return null;
        }
    }

    public static class Attr {
        public String title;
        public List<String> list = new ArrayList<>();
    }

    public static class Sku {
        /** The attribute values, comma-joined in the order of the goods' attributes; "" without attributes. */
        public String attr;
        public double price;
        public double price_vip;
        public double price_svip;
        public int inventory;
        public String images;

        /** The price of the member's tier (vip_identity), the plain price without a member. */
        public double price(Member m) {
            String tier = m == null ? "1" : m.vip_identity;
            return tier.equals("3") ? price_svip : tier.equals("2") ? price_vip : price;
        }
    }

    public static class Icon {
        public int id;
        public String picUrl;
        public String title;
        /** What a tap opens, 1 to 7. */
        public int status_url;
        /** The home screen's icon page it is on. */
        public int page;
    }

    public static class Banner {
        /** "home" or "parts". */
        public String position;
        public String picUrl;
        public String skip_type;
        public String shop_type;
        public String linkUrl;
    }

    public static class Promotion {
        public int id;
        public String title;
        public String create_time;
        public String content;
        /** Ids of the goods on offer in it. */
        public List<String> goods = new ArrayList<>();
    }

    public static class Message {
        public String id;
        public String user_id;
        public String title;
        public String content;
        public String create_time;
        public boolean read;
    }

    public static class Category {
        public String id;
        public String title;
        /** A top category: "2" open to every member, "1" to repair shops only. */
        public String type_stats;
        /** The top category of a sub-category; "0" for a top one. */
        public String parenTid;
        public String picUrl;
    }

    public static class CartItem {
        public int cart_id;
        public String user_id;
        public String goods_id;
        /** As Sku.attr. */
        public String attr;
        public int number;
        /** The member's price when the row was added. */
        public double price;
    }

    public static class Address {
        public String id;
        public String user_id;
        public String name;
        public String phone;
        /** The district. */
        public String area_id;
        public String address;
        /** "1" default, "2" not. */
        public String status;
    }

    public static class Coupon {
        public String id;
        /** The shop's member id. */
        public String shop_id;
        public String title;
        public String content;
        /** The least the shop's goods must come to. */
        public double virtual_price;
        /** What it takes off. */
        public double actual_price;
        public String start_time;
        public String end_time;
    }

    public static class RedPacket {
        public String id;
        public String title;
        public String content;
        public double virtual_price;
        public double actual_price;
        public String start_time;
        public String end_time;
    }

    /** A coupon or red packet a member holds. */
    public static class Held {
        public String id;
        public String user_id;
        /** The Coupon's id (member_coupons). */
        public String coupon_id;
        /** The RedPacket's id (member_red_packets). */
        public String packet_id;
        /** "0" unused, "1" used. */
        public String status;
        /** The shop order it was used on, once used. */
        public String order_number;
    }

    public static class Browse {
        public String id;
        public String user_id;
        public String goods_id;
        public String create_time;
    }

    public static class WalletLog {
        public String id;
        public String user_id;
        /** What it was: "1" recharge +, "2" withdraw -, "3" consume -, "4" auction -, "5" refund +. */
        public String type_id;
        public double price;
        /** The balance after it. */
        public double balance;
        public String create_time;
    }

    // Shops, goods and accessories: shop and goods pages, visits, activities, freight, reviews.
    /** What a shop's own page shows beyond its list row; made on first use. */
    public List<ShopPage> shop_pages = new ArrayList<>();
    /** Members' visits to shop pages, oldest first; none in the seed. */
    public List<ShopHit> shop_hits = new ArrayList<>();
    /** What a goods page shows beyond its list row; made on first use. */
    public List<GoodsPage> goods_pages = new ArrayList<>();
    /** Freight from a shop to a city (city_id "0": anywhere else), for goods with freight_type 2. */
    public List<Freight> freights = new ArrayList<>();
    /** Shop activities (events), and the members signed up to them. */
    public List<Activity> activities = new ArrayList<>();
    public List<ActivityApply> activity_applies = new ArrayList<>();
    /** Goods reviews. */
    public List<Review> reviews = new ArrayList<>();

    public static class ShopPage {
        public String member_id;
        public String company_phone = "";
        public List<String> pictures = new ArrayList<>();
        public int browse_number;
        public int dial_number;
        public int order_number;
        /** A parts shop's car brands (CarType ids of brands), and their names as the shop words them. */
        public List<String> car_ids = new ArrayList<>();
        public String brand_name = "";
    }

    public static class ShopHit {
        public String shop_id;
        public String user_id;
        public String hit_time;
    }

    public static class GoodsPage {
        public String goods_id;
        public List<String> pictures = new ArrayList<>();
        public String video_url = "";
        public double market_price;
    }

    public static class Freight {
        public String shop_id;
        public String city_id;
        /** The first unit, and each further one. */
        public double price;
        public double renew_price;
    }

    public static class Activity {
        public String activity_id;
        public String shop_id;
        public String title;
        public String picUrl;
        /** The page's path on the platform's site. */
        public String web_url;
    }

    public static class ActivityApply {
        public String activity_id;
        public String user_id;
        public String create_time;
    }

    public static class Review {
        public String id;
        public String user_id;
        public String goods_id;
        /** As Sku.attr. */
        public String attr;
        /** 1 to 5. */
        public int grade;
        public String content;
        public List<String> images = new ArrayList<>();
        /** The shop's answer, "" until it answers. */
        public String reply;
        public String create_time;
    }

    // Refunds and returns (RefundRoutes): a member's applications on shop orders.
    /** None in the seed. */
    public List<Refund> refunds = new ArrayList<>();

    public static class Refund {
        public String id;
        public String user_id;
        public String shop_order_number;
        /** "1" refund only, "2" return the goods. */
        public String type;
        public double amount;
        public String cause;
        public String explain;
        public List<String> images = new ArrayList<>();
        /** "3" under review, "1" refunded, "2" refused. */
        public String status = "3";
        /** The shop's reason for refusing, "" if none. */
        public String message = "";
        /** The returned parcel: its express company's code and number, "" until sent. */
        public String tracking = "";
        public String tracking_number = "";
        public String refund_time = "";
        public String create_time;
    }

    /** The shop's page, made empty on first use. */
    public ShopPage shopPage(String memberId) {
        for (ShopPage p : shop_pages) {
            if (p.member_id.equals(memberId)) {
                return p;
            }
        }
        ShopPage p = new ShopPage();
        p.member_id = memberId;
        shop_pages.add(p);
        return p;
    }

    /** The shop's freight to the city, else its freight to anywhere else, else null. */
    public Freight freight(String shopId, String cityId) {
        Freight found = null;
        for (Freight f : freights) {
            if (f.shop_id.equals(shopId) && (f.city_id.equals(cityId) || f.city_id.equals("0") && found == null)) {
                found = f;
            }
        }
        return found;
    }

    /**
     * The freight of a number of the goods to the address (null: anywhere else): for freight_type 2 the
     * shop's to the address's city, the first unit and each further one, else the goods' own.
     */
    public double freight(Goods g, int number, Address a) {
        Freight f = g.freight_type != 2 ? null : freight(g.member_id, a == null ? "0" : cityOf(a.area_id).area_id);
        return f == null ? g.freight : f.price + f.renew_price * (number - 1);
    }

    public Activity activity(String id) {
        for (Activity a : activities) {
            if (a.activity_id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** The goods' page, made on first use: its list picture, its price as the market price. */
    public GoodsPage goodsPage(Goods g) {
        for (GoodsPage p : goods_pages) {
            if (p.goods_id.equals(g.id)) {
                return p;
            }
        }
        GoodsPage p = new GoodsPage();
        p.goods_id = g.id;
        p.pictures.add(g.thumb_img);
        p.market_price = g.price;
        goods_pages.add(p);
        return p;
    }

    static State seed() {
        try (Reader reader = new InputStreamReader(State.class.getResourceAsStream("seed.json"), UTF_8)) {
            return new Gson().fromJson(reader, State.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Member member(String id) {
        for (Member m : members) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    public Member memberByUsername(String username) {
        for (Member m : members) {
            if (m.username.equals(username)) {
                return m;
            }
        }
        return null;
    }

    public Area area(String id) {
        for (Area a : areas) {
            if (a.area_id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** The city an area lies in (the area itself for a city). */
    public Area cityOf(String areaId) {
        Area a = area(areaId);
        while (a != null && a.level > 2) {
            a = area(a.parent_id);
        }
        return a;
    }

    public Shop shop(String memberId) {
        for (Shop s : shops) {
            if (s.member_id.equals(memberId)) {
                return s;
            }
        }
        return null;
    }

    public Goods goods(String id) {
        for (Goods g : goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    public Category category(String id) {
        for (Category c : categories) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    public CarType carType(String id) {
        for (CarType c : car_types) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The city whose centre is nearest to the point. */
    public Area nearestCity(double latitude, double longitude) {
        Area nearest = null;
        for (Area a : areas) {
            if (a.level == 2 && (nearest == null || Items.metres(latitude, longitude, a.latitude, a.longitude)
                    < Items.metres(latitude, longitude, nearest.latitude, nearest.longitude))) {
                nearest = a;
            }
        }
        return nearest;
    }

    public Icon icon(int id) {
        for (Icon i : icons) {
            if (i.id == id) {
                return i;
            }
        }
        return null;
    }

    /** The coupon a member holds. */
    public Coupon coupon(Held h) {
        for (Coupon c : coupons) {
            if (c.id.equals(h.coupon_id)) {
                return c;
            }
        }
        return null;
    }

    /** The red packet a member holds. */
    public RedPacket redPacket(Held h) {
        for (RedPacket p : red_packets) {
            if (p.id.equals(h.packet_id)) {
                return p;
            }
        }
        return null;
    }

    /** Writes a move of the member's balance, already made, to the wallet log. */
    public void walletLog(Member m, String type, double price) {
        WalletLog log = new WalletLog();
        log.id = String.valueOf(wallet_log.size() + 1);
        log.user_id = m.id;
        log.type_id = type;
        log.price = price;
        log.balance = m.balance;
        log.create_time = ApiServer.now();
        wallet_log.add(log);
    }
}
