-- Sample content of the bundled database src/main/assets/bible.jpg (short texts of our own).
-- Build: rm -f src/main/assets/bible.jpg && sqlite3 src/main/assets/bible.jpg < src/main/db/bible.sql
PRAGMA user_version=1;
create table bible (id integer primary key autoincrement, book text,chapter int,subtitle text,verse text,numverse text,fav integer,selecionar integer);
create table dicionary (id integer primary key autoincrement, name text,text text);
create table hc (id integer primary key autoincrement, titulo text,texto text,fav integer);
create table corinho (id integer primary key autoincrement, corinho text,text text,fav integer);
create table Chords (id integer primary key, ObjectId text, chord text);
insert into bible (book,chapter,subtitle,verse,numverse,fav,selecionar) values
('Gênesis',1,'A criação','No princípio Deus fez o céu e a terra.','1',0,0),
('Gênesis',1,'A criação','A terra era vazia e escura, e o Espírito de Deus pairava sobre as águas.','2',0,0),
('Gênesis',1,'A criação','Deus mandou que houvesse luz, e a luz apareceu.','3',0,0),
('Gênesis',1,'A criação','Deus viu que a luz era boa e a separou das trevas.','4',0,0),
('Gênesis',1,'A criação','À luz chamou dia e às trevas chamou noite: foi o primeiro dia.','5',0,0),
('Gênesis',2,'O descanso','Assim ficaram prontos o céu, a terra e tudo o que neles há.','1',0,0),
('Gênesis',2,'O descanso','No sétimo dia Deus terminou a sua obra e descansou.','2',0,0),
('Gênesis',2,'O descanso','Deus abençoou o sétimo dia e o separou como santo.','3',0,0),
('Gênesis',2,'O jardim','Deus plantou um jardim no Éden e ali pôs o homem.','4',0,0),
('João',1,'O Verbo','No princípio já existia a Palavra, e a Palavra estava com Deus.','1',0,0),
('João',1,'O Verbo','Por meio dela todas as coisas foram feitas.','2',0,0),
('João',1,'O Verbo','Nela estava a vida, e a vida era a luz das pessoas.','3',0,0),
('João',1,'O Verbo','A luz brilha nas trevas, e as trevas não a venceram.','4',0,0),
('João',1,'O Verbo','A Palavra se fez gente e morou entre nós, cheia de graça.','5',0,0),
('João',3,'Nicodemos','Um fariseu chamado Nicodemos veio falar com Jesus de noite.','1',0,0),
('João',3,'Nicodemos','Jesus lhe disse que é preciso nascer de novo para ver o Reino.','2',0,0),
('João',3,'O amor de Deus','Deus amou tanto o mundo que deu o seu Filho, para que quem nele crê tenha a vida eterna.','3',0,0),
('João',3,'O amor de Deus','O Filho não veio para condenar o mundo, mas para salvá-lo.','4',0,0);
-- Every other chapter of the books array gets one short placeholder verse, so each chapter opens.
insert into bible (book,chapter,subtitle,verse,numverse,fav,selecionar)
with recursive books(name,total) as (values ('Gênesis',50),('Êxodo',40),('Levítico',27),('Números',36),('Deuteronômio',34),('Josué',24),('Juízes',21),('Rute',4),('1 Samuel',31),('2 Samuel',24),('1 Reis',22),('2 Reis',25),('1 Crônicas',29),('2 Crônicas',36),('Esdras',10),('Neemias',13),('Ester',10),('Jó',42),('Salmos',150),('Provérbios',31),('Eclesiastes',12),('Cânticos',8),('Isaías',66),('Jeremias',52),('Lamentações',5),('Ezequiel',48),('Daniel',12),('Oséias',14),('Joel',3),('Amós',9),('Obadias',1),('Jonas',4),('Miquéias',7),('Naum',3),('Habacuque',3),('Sofonias',3),('Ageu',2),('Zacarias',14),('Malaquias',4),('Mateus',28),('Marcos',16),('Lucas',24),('João',21),('Atos',28),('Romanos',16),('1 Coríntios',16),('2 Coríntios',13),('Gálatas',6),('Efésios',6),('Filipenses',4),('Colossenses',4),('1 Tessalonicenses',5),('2 Tessalonicenses',3),('1 Timóteo',6),('2 Timóteo',4),('Tito',3),('Filemom',1),('Hebreus',13),('Tiago',5),('1 Pedro',5),('2 Pedro',3),('1 João',5),('2 João',1),('3 João',1),('Judas',1),('Apocalipse',22)),
chapters(name,c,total) as (select name,1,total from books union all select name,c+1,total from chapters where c<total)
select name,c,'','Amostra: este capítulo ainda não tem texto.','1',0,0 from chapters
where not exists (select 1 from bible b where b.book=chapters.name and b.chapter=chapters.c);
insert into dicionary (name,text) values
('Aliança','Acordo entre Deus e o seu povo, com promessas dos dois lados.'),
('Altar','Lugar elevado onde se ofereciam sacrifícios e orações.'),
('Arca','Barco construído por Noé; também o cofre sagrado da aliança.'),
('Batismo','Ato de mergulhar em água como sinal de nova vida.'),
('Belém','Pequena cidade da Judeia onde Jesus nasceu.'),
('Bênção','Palavra ou dom de favor vindo de Deus.'),
('Canaã','Terra prometida aos descendentes de Abraão.'),
('Cordeiro','Animal dos sacrifícios; nome dado a Jesus.'),
('Cruz','Madeira da execução romana onde Jesus morreu.'),
('Dízimo','A décima parte dos bens, dada ao Senhor.'),
('Evangelho','A boa notícia da salvação em Jesus.'),
('Fé','Confiança firme em Deus e nas suas promessas.'),
('Graça','Favor de Deus que ninguém merece.'),
('Hosana','Grito de louvor: salva, Senhor!'),
('Israel','Nome dado a Jacó e ao povo que veio dele.'),
('Jordão','Rio onde João batizava.'),
('Levita','Da tribo de Levi, ajudante no templo.'),
('Maná','Pão que Deus deu ao povo no deserto.'),
('Nazaré','Cidade da Galileia onde Jesus cresceu.'),
('Oferta','O que se dá a Deus em gratidão.'),
('Páscoa','Festa da libertação do Egito.'),
('Querubim','Anjo que guarda a presença de Deus.'),
('Rabi','Mestre, título dado aos que ensinavam a lei.'),
('Sábado','O sétimo dia, de descanso.'),
('Templo','A casa de oração em Jerusalém.'),
('Ungido','Escolhido e consagrado com óleo.'),
('Videira','Planta da uva; Jesus se chamou a videira verdadeira.'),
('Zaqueu','Cobrador de impostos que recebeu Jesus em casa.');
insert into hc (id,titulo,texto,fav) values
(1,'Manhã de louvor','Ao despertar eu vou cantar,
a luz do dia vem mostrar
que o teu amor não tem final,
Senhor, és bom e fiel.',0),
(2,'Caminho de paz','Se a estrada é longa e escura,
tua mão me guia com ternura;
no teu caminho há paz,
descanso o coração.',0),
(3,'Graça sem fim','Graça que me alcançou,
graça que me levantou;
nada pude merecer,
tudo vem de ti.',0);
insert into corinho (id,corinho,text,fav) values
(1,'Alegria no Senhor','Tenho alegria no Senhor,
canto todo dia o seu amor.',0),
(2,'Mãos ao alto','Levanto as mãos para louvar,
o meu Deus vai me ajudar.',0),
(3,'Pequena luz','Minha pequena luz vou deixar brilhar,
onde eu for vou deixar brilhar.',0);
insert into Chords (id,ObjectId,chord) values
(641,'1','<b>C</b> Ao despertar eu <b>G</b>vou cantar<br><b>F</b> a luz do dia <b>C</b>vem mostrar'),
(642,'2','<b>D</b> Se a estrada é <b>A</b>longa e escura<br><b>G</b> tua mão me <b>D</b>guia'),
(643,'3','<b>G</b> Graça que me <b>D</b>alcançou<br><b>C</b> graça que me <b>G</b>levantou');
